/* Stands in for the MATLAB Runtime's Java API (see README): reads <componentName>.ctf beside a class. */
package com.mathworks.toolbox.javabuilder;

import java.io.FileNotFoundException;
import java.io.InputStream;

public class MWCtfClassLoaderSource implements MWCtfSource {
    private final Class<?> fClass;

    public MWCtfClassLoaderSource(Class<?> componentClass) {
        fClass = componentClass;
    }

    public InputStream open(String componentName) throws FileNotFoundException {
        InputStream in = fClass.getResourceAsStream(componentName + ".ctf");
        if (in == null) throw new FileNotFoundException(componentName + ".ctf beside " + fClass.getName());
        return in;
    }
}
