/*
 * Poolable remote view of the component: both functions take an output count plus inputs, and
 * every call may throw RemoteException.
 */
package callenor;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

public interface callenorRemote extends Poolable {

    Object[] eigenDecomp(int numOutputs, Object... args) throws RemoteException;

    Object[] eigs(int numOutputs, Object... args) throws RemoteException;

    void dispose() throws RemoteException;
}
