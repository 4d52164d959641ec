package common;

import com.digitalpersona.uareu.Fid;
import com.digitalpersona.uareu.Reader;
import com.digitalpersona.uareu.UareUException;
import com.digitalpersona.uareu.UareUGlobal;

/** Takes one finger from the first reader. */
public class Fingerprint {

    /** The captured image, or null when nothing was read. */
    public Fid Capture() {
        try {
            Reader reader = UareUGlobal.GetReaderCollection().get(0);
            reader.Open(Reader.Priority.EXCLUSIVE);
            try {
                return reader.Capture(Fid.Format.ANSI_381_2004).image;
            } finally {
                reader.Close();
            }
        } catch (UareUException ex) {
            System.out.println(ex.getMessage());
            return null;
        }
    }
}
