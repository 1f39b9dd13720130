/*
 * Creates MATLAB runtime instances (MWMCR) for the callenor component, binding each to the
 * component name, the component id and a fixed version triple. Both newInstance overloads end in
 * MWMCR.newInstance. The no-argument overload uses static defaults that extract the CTF archive to
 * a cache and read it through this class's class loader.
 */
package callenor;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

public class CallenorMCRFactory
{
    
    
    /** Component id */
    private static final String sComponentId = "eiggs_259BD0F094EAA8ED3006920292D33D2E";
    
    /** Component name */
    private static final String sComponentName = "callenor";
    
   
    /** Default component options */
    private static final MWComponentOptions sDefaultComponentOptions = 
        new MWComponentOptions(
            MWCtfExtractLocation.EXTRACT_TO_CACHE, 
            new MWCtfClassLoaderSource(CallenorMCRFactory.class)
        );
    
    
    /**
     * The private constructor keeps the class static-only.
     */
    private CallenorMCRFactory()
    {
        // Never called.
    }
    
    public static MWMCR newInstance(MWComponentOptions componentOptions) throws MWException
    {
        // A null componentOptions throws NullPointerException here. If the options have no CTF
        // source, the default source is set on a copy, so the caller's object is not changed.
        if (null == componentOptions.getCtfSource()) {
            componentOptions = new MWComponentOptions(componentOptions);
            componentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        return MWMCR.newInstance(
            componentOptions, CallenorMCRFactory.class, sComponentName, 
            sComponentId,
            new int[]{9,0,0}
        );
    }
    
    public static MWMCR newInstance() throws MWException
    {
        // Uses the shared defaults: cache extraction and the class-loader CTF source.
        return newInstance(sDefaultComponentOptions);
    }
}
