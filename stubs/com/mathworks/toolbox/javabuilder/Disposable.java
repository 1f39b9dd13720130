/* Stands in for the MATLAB Runtime's Java API (see README): a resource released by dispose(). */
package com.mathworks.toolbox.javabuilder;

public interface Disposable {
    void dispose();
}
