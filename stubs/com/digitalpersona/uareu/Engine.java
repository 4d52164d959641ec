// Stand-in for the U.are.U fingerprint reader SDK (stubs/, see README).
package com.digitalpersona.uareu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Engine {

    public static class Candidate {
        public int fmd_index;
    }

    public Fmd CreateFmd(Fid fid, Fmd.Format format) throws UareUException {
        return new Fmd(fid.getData());
    }

    /** Equal data scores 0 (a match); any other print is above every threshold. */
    public Candidate[] Identify(Fmd probe, int view, Fmd[] fmds, int threshold, int count) throws UareUException {
        List<Candidate> found = new ArrayList<>();
        for (int i = 0; i < fmds.length && found.size() < count; i++) {
            if (Arrays.equals(probe.data, fmds[i].data)) {
                Candidate candidate = new Candidate();
                candidate.fmd_index = i;
                found.add(candidate);
            }
        }
        return found.toArray(new Candidate[0]);
    }
}
