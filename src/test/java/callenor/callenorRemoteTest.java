/*
 * Checks that a component's methods answer through Java RMI: a proxy wraps a callenor_2 instance,
 * the stub taken from it carries each call, eigenvalue results come back for the 2x2 matrix
 * {{2,1},{1,2}} (eigenvalues 1 and 3), and MWException failures arrive as RemoteException. The
 * proxy is unexported at the end so its port is released even when an assertion fails.
 */
package callenor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import com.mathworks.toolbox.javabuilder.remoting.RemoteProxy;

import java.rmi.RemoteException;
import java.rmi.server.RemoteObject;
import java.rmi.server.UnicastRemoteObject;
import org.junit.Test;

public class callenorRemoteTest {
    @Test
    public void remoteViewAnswersOverRmi() throws Exception {
        // Binds the stub to the loopback address so the test does not depend on how the host name
        // resolves.
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        double[][] a = {{2, 1}, {1, 2}};
        callenorRemote exported = RemoteProxy.newProxyFor(new callenor_2(), callenorRemote.class);
        try {
            // Calls go through the stub, not straight to the exported proxy, so arguments and
            // results really cross RMI.
            callenorRemote r = (callenorRemote) RemoteObject.toStub(exported);
            assertArrayEquals(new double[]{3}, ((double[][]) r.eigs(1, a, 1)[0])[0], 1e-9);
            double[][] d = (double[][]) r.eigenDecomp(2, (Object) a)[1];
            assertArrayEquals(new double[]{1, 3}, new double[]{d[0][0], d[1][1]}, 1e-9);
            assertThrows(RemoteException.class, () -> r.eigenDecomp(2, (Object) new double[][]{{1, 2, 3}}));
            r.dispose();
            assertThrows(RemoteException.class, () -> r.eigs(1, a, 1));
        } finally {
            // The boolean forces release even if a call is still in progress.
            UnicastRemoteObject.unexportObject(exported, true);
        }
    }
}
