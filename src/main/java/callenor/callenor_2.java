package callenor;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class callenor_2 extends MWComponentInstance<callenor_2>
{
    
    
    /**
     * Tracks every live instance so disposeAllInstances can release them; always guarded by the
     * class lock.
     */
    private static final Set<Disposable> sInstances = new HashSet<>();
    
    
    /**
     * eigenDecomp takes at most 3 inputs and returns at most 2 outputs, with no varargin or
     * varargout.
     */
    private static final MWFunctionSignature sEigenDecompSignature = 
        new MWFunctionSignature(/*max outputs*/   2,
                            /*has varargout*/ false,
                            /*function name*/ "eigenDecomp",
                            /*max inputs*/    3,
                            /*has varargin*/  false);
    
    /**
     * eigs takes varargin and varargout, so the counts of 1 are not upper limits on what callers
     * pass.
     */
    private static final MWFunctionSignature sEigsSignature = 
        new MWFunctionSignature(/*max outputs*/   1,
                            /*has varargout*/ true,
                            /*function name*/ "eigs",
                            /*max inputs*/    1,
                            /*has varargin*/  true);
    
    /**
     * Internal constructor. Constructs the instance, associating it with the 
     * MCR provided as a parameter.
     * @param mcr initialized MCR which the instance should be associated with
     * @throws MWException if instance cannot be constructed with the MCR
     */
    private callenor_2(MWMCR mcr) throws MWException
    {
        // The instance is registered only after super succeeds, so a failed MCR binding leaves
        // nothing in sInstances.
        super(mcr);
        // add this to sInstances
        synchronized(callenor_2.class) {
            sInstances.add(this);
        }
    }
    
    /**
     * Constructs a new instance of the callenor component.
     * @exception MWException An error has occurred during the function call.
     */
    public callenor_2() throws MWException
    {
        this(CallenorMCRFactory.newInstance());
    }
    
    /**
     * The same path serves as both the extract location and the directory read for the CTF
     * archive.
     */
    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        return new MWComponentOptions(new MWCtfExtractLocation(path), 
                                      new MWCtfDirectorySource(path));
    }
    
    /**
     * @param pathToCTF Path to CTF
     * @exception MWException An error has occurred during the function call.
     */
    public callenor_2(String pathToCTF) throws MWException
    {
        this(CallenorMCRFactory.newInstance(getPathToComponentOptions(pathToCTF)));
    }
    
    /**
     * @param componentOptions component options containing CTF archive
     * @exception MWException An error has occurred during the function call.
     */
    public callenor_2(MWComponentOptions componentOptions) throws MWException
    {
        this(CallenorMCRFactory.newInstance(componentOptions));
    }

    /**
     * Frees native resources associated with this object
     */
    @Override
    public void dispose()
    {
        // Removal happens in finally so a failing native dispose still drops the instance from the
        // set.
        try {
            super.dispose();
        } finally {
            synchronized(callenor_2.class) {
                sInstances.remove(this);
            }
        }
    }
  
  /**
     * Runs the <code>eigenDecomp</code> function as the component's main
     * entry point, passing the command line arguments.
     */
    public static void main(String[] args) 
    {
        // Throwables are printed, not rethrown, so main exits normally even when the call fails.
        try { 
            MWMCR mcr = CallenorMCRFactory.newInstance();
            mcr.runMain( sEigenDecompSignature, args);
            // Skipped when runMain throws, leaving that MCR undisposed.
            mcr.dispose();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    
  /**
   * Calls dispose method for every instance of this class.
   */
    public static void disposeAllInstances()
    {
        // Holding the class lock during iteration blocks constructors and dispose calls on other
        // threads; each dispose reenters the same lock, which Java allows.
        synchronized(callenor_2.class) {
            // iterate over a copy, since dispose() removes the instance from sInstances
            for (Disposable disposable : new ArrayList<>(sInstances)) {
                disposable.dispose();
            }
            // Clears anything a failing dispose left behind; if a dispose throws, this line is not
            // reached and the rest stay registered.
            sInstances.clear();
        }
    }

  
    
    
  /**
   * Provides the standard interface for calling the <code>eigenDecomp</code>
   * MATLAB function with up to 3 input arguments.
   *
   * The inputs are converted with <code>getRhsCompat</code> before the call.
   *
   * @param nargout Number of outputs to return.
   * @param args The inputs to the method call.
   * @return Array of length nargout containing the function outputs.
   * @exception MWException An error has occurred during the function call.
   */
    public Object[] eigenDecomp(int nargout, Object...args) throws MWException
    {
        // nargout sets the size of the result array, so a negative value throws before invoke
        // runs; the MCR fills the slots through the list view.
        Object[] results = new Object[nargout];
        // getRhsCompat converts the varargs to the form the signature expects, unlike the List and
        // array overloads, which pass inputs unconverted.
        fMCR.invoke(Arrays.asList(results), 
                    MWMCR.getRhsCompat(args, sEigenDecompSignature),
                    sEigenDecompSignature);
        return results;
    }
      
  /**
   * Provides the interface for calling the <code>eigenDecomp</code> 
   * MATLAB function with output and input arguments given as lists.
   * @param lhs List in which to place output.
   * @param rhs List containing input arguments.
   * @exception MWException An error has occurred during the function call.
   */
    public void eigenDecomp(List lhs, List rhs) throws MWException
    {
        fMCR.invoke(lhs, rhs, sEigenDecompSignature);
    }
       
  /**
   * Provides an interface for the eigenDecomp function in which
   * the input and output arguments are specified as an array of
   * Objects.
   * <p>
   * The outputs are placed into the given output array.
   * 
   * @param lhs Array in which to place output.
   * @param rhs Array containing input arguments.
   *
   * @exception MWException An error has occurred during the function call.
   */
    public void eigenDecomp(Object[] lhs, Object[] rhs) throws MWException
    {
        // Arrays.asList writes through to lhs, so outputs land in the caller's array; its length
        // sets how many outputs are requested.
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sEigenDecompSignature);
    }
    
    /**
     * Provides the standard interface for calling the <code>eigs</code> 
     * MATLAB function with variable number of input arguments.
     *
     * The inputs are converted with <code>getRhsCompat</code> before the call.
     *
     * @param nargout Number of outputs to return.
     * @param args The inputs to the method call.
     * @return Array of length nargout containing the function outputs.
     * @exception MWException An error has occurred during the function call.
     */
      public Object[] eigs(int nargout, Object...args) throws MWException
      {
          // With varargout, nargout may exceed the signature's output count of 1.
          Object[] results = new Object[nargout];
          fMCR.invoke(Arrays.asList(results), 
                      MWMCR.getRhsCompat(args, sEigsSignature),
                      sEigsSignature);
          return results;
      }

      /**
       * Provides the interface for calling the <code>eigs</code> 
       * MATLAB function with output and input arguments given as lists.
       * @param lhs List in which to place output.
       * @param rhs List containing input arguments.
       * @exception MWException An error has occurred during the function call.
       */
      public void eigs(List lhs, List rhs) throws MWException
      {
          fMCR.invoke(lhs, rhs, sEigsSignature);
      }
         
  /**
   * Provides an interface for the eigs function in which
   * the input and output arguments are specified as an array of
   * Objects.
   * <p>
   * The outputs are placed into the given output array.
   * 
   * @param lhs Array in which to place output.
   * @param rhs Array containing input arguments.
   *
   * @exception MWException An error has occurred during the function call.
   */
      public void eigs(Object[] lhs, Object[] rhs) throws MWException
      {
          // Outputs are written straight into the caller's lhs array through the list view.
          fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sEigsSignature);
      }
}
