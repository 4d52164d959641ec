// Stand-in for the U.are.U fingerprint reader SDK (stubs/, see README).
package com.digitalpersona.uareu;

public class Importer {

    public Fid ImportFid(byte[] data, Fid.Format format) throws UareUException {
        return new Fid(data);
    }
}
