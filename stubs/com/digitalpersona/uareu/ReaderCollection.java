// Stand-in for the U.are.U fingerprint reader SDK (stubs/, see README).
package com.digitalpersona.uareu;

import java.util.ArrayList;

public class ReaderCollection extends ArrayList<Reader> {
}
