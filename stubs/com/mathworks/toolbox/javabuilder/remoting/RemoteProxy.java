/* Stands in for the MATLAB Runtime's Java API (see README): exports, on an anonymous port, a proxy
   that implements a remote interface and hands each call to the object's public method of the same
   name and types. RMI passes a stub in its place; UnicastRemoteObject.unexportObject releases it. */
package com.mathworks.toolbox.javabuilder.remoting;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

public class RemoteProxy {
    public static <T extends Remote> T newProxyFor(Object impl, Class<T> remoteInterface) throws RemoteException {
        T proxy = remoteInterface.cast(Proxy.newProxyInstance(remoteInterface.getClassLoader(), new Class<?>[]{remoteInterface},
            (self, method, args) -> {
                try {
                    return impl.getClass().getMethod(method.getName(), method.getParameterTypes()).invoke(impl, args);
                } catch (InvocationTargetException e) {
                    throw new RemoteException(e.getCause().getMessage(), e.getCause());
                }
            }));
        UnicastRemoteObject.exportObject(proxy, 0);
        return proxy;
    }
}
