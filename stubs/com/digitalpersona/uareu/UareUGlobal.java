// Stand-in for the U.are.U fingerprint reader SDK (stubs/, see README).
package com.digitalpersona.uareu;

public class UareUGlobal {

    public static Engine GetEngine() {
        return new Engine();
    }

    public static Importer GetImporter() {
        return new Importer();
    }

    /** One reader, fed by the file named in the system property uareu.capture. */
    public static ReaderCollection GetReaderCollection() {
        ReaderCollection readers = new ReaderCollection();
        readers.add(new Reader());
        return readers;
    }
}
