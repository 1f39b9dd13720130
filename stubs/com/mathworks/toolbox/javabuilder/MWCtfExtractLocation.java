/* Stands in for the MATLAB Runtime's Java API (see README): the folder a component's archive is extracted into. */
package com.mathworks.toolbox.javabuilder;

import java.io.File;

public class MWCtfExtractLocation {
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE =
        new MWCtfExtractLocation(new File(System.getProperty("java.io.tmpdir"), "mcrCache").getPath());

    private final String fPath;

    public MWCtfExtractLocation(String path) {
        fPath = path;
    }

    public String getPath() {
        return fPath;
    }
}
