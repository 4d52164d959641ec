// Stand-in for the U.are.U fingerprint reader SDK (stubs/, see README).
package com.digitalpersona.uareu;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class Reader {

    public enum Priority { EXCLUSIVE }

    public static class CaptureResult {
        public Fid image;
    }

    public void Open(Priority priority) throws UareUException {
    }

    /** The image is the bytes of the file named by the system property uareu.capture, or null. */
    public CaptureResult Capture(Fid.Format format) throws UareUException {
        CaptureResult result = new CaptureResult();
        String name = System.getProperty("uareu.capture");
        if (name != null && new File(name).isFile()) {
            try {
                result.image = new Fid(Files.readAllBytes(new File(name).toPath()));
            } catch (IOException ex) {
                throw new UareUException(ex.getMessage());
            }
        }
        return result;
    }

    public void Close() throws UareUException {
    }
}
