/* Stands in for the MATLAB Runtime's Java API (see README): where a component's archive, <componentName>.ctf, is read from. */
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

public interface MWCtfSource {
    InputStream open(String componentName) throws IOException;
}
