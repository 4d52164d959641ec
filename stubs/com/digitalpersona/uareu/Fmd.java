// Stand-in for the U.are.U fingerprint reader SDK (stubs/, see README).
package com.digitalpersona.uareu;

public class Fmd {

    public enum Format { ANSI_378_2004 }

    final byte[] data;

    Fmd(byte[] data) {
        this.data = data;
    }
}
