// Stand-in for the U.are.U fingerprint reader SDK (stubs/, see README).
package com.digitalpersona.uareu;

public class Fid {

    public enum Format { ANSI_381_2004 }

    private final byte[] data;

    Fid(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
