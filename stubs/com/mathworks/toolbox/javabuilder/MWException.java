/* Stands in for the MATLAB Runtime's Java API (see README): the error a component call reports. */
package com.mathworks.toolbox.javabuilder;

public class MWException extends Exception {
    public MWException(String message) {
        super(message);
    }
}
