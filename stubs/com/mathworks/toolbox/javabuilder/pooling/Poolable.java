/* Stands in for the MATLAB Runtime's Java API (see README): a remote view of a component. */
package com.mathworks.toolbox.javabuilder.pooling;

import java.rmi.Remote;

public interface Poolable extends Remote {
}
