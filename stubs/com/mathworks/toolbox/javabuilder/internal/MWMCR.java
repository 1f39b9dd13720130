/* Stands in for the MATLAB Runtime's Java API (see README): extracts a component's archive of
   M-files and runs its functions in GNU Octave (octave-cli). */
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.StringJoiner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class MWMCR {
    private final Path fDir;
    private volatile boolean fDisposed;

    private MWMCR(Path dir) {
        fDir = dir;
    }

    /** Extracts the archive named by the options' source into a folder named by componentId. */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> componentClass, String componentName,
                                    String componentId, int[] version) throws MWException {
        Path dir = Paths.get(options.getExtractLocation().getPath(), componentId);
        try (InputStream in = options.getCtfSource().open(componentName);
             ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                Path file = dir.resolve(entry.getName());
                Files.createDirectories(entry.isDirectory() ? file : file.getParent());
                if (!entry.isDirectory()) Files.copy(zip, file, StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            throw new MWException("cannot extract " + componentName + ".ctf: " + e);
        }
        return new MWMCR(dir);
    }

    /** A typed array that Java handed in as the varargs array itself is one input. */
    public static List<Object> getRhsCompat(Object[] args, MWFunctionSignature signature) {
        return args.getClass() == Object[].class ? Arrays.asList(args) : Collections.singletonList(args);
    }

    /** Calls the function with nargout = lhs.size() and writes each output back into lhs. */
    public void invoke(List<Object> lhs, List<?> rhs, MWFunctionSignature signature) throws MWException {
        if (fDisposed) throw new MWException("the component instance has been disposed");
        StringJoiner args = new StringJoiner(", ", "{", "}");
        for (Object arg : rhs) args.add(literal(arg));
        int nargout = lhs.size();
        try {
            File out = File.createTempFile("mwmcr", ".out");
            File err = File.createTempFile("mwmcr", ".err");
            try {
                String code = "addpath(" + literal(fDir.toString()) + "); args = " + args
                    + "; out = cell(1, " + nargout + "); " + (nargout > 0 ? "[out{:}] = " : "")
                    + signature.name + "(args{:}); f = fopen(" + literal(out.getPath()) + ", 'w');"
                    + " for c = out, x = double(c{1});"
                    + " fprintf(f, '%d %d %d ', rows(x), columns(x), iscomplex(x)); fprintf(f, '%.17g ', real(x));"
                    + " if iscomplex(x), fprintf(f, '%.17g ', imag(x)); end, end, fclose(f);";
                Process octave = new ProcessBuilder("octave-cli", "-q", "-f", "--eval", code).redirectError(err).start();
                octave.getInputStream().transferTo(System.out);
                // Octave 7 prints an execution_exception line at every exit: judge by the exit status.
                if (octave.waitFor() != 0) {
                    throw new MWException(Files.readAllLines(err.toPath()).stream()
                        .filter(line -> line.startsWith("error: ") && !line.contains("execution_exception"))
                        .findFirst().orElse("octave-cli failed"));
                }
                try (Scanner results = new Scanner(out)) {
                    for (int i = 0; i < nargout; i++) {
                        int rows = results.nextInt(), columns = results.nextInt();
                        double[][][] parts = new double[results.nextInt() + 1][rows][columns];
                        for (double[][] part : parts)
                            for (int c = 0; c < columns; c++)
                                for (int r = 0; r < rows; r++)
                                    part[r][c] = Double.parseDouble(results.next().replace("Inf", "Infinity"));
                        lhs.set(i, parts.length == 2 ? parts : parts[0]);
                    }
                }
            } finally {
                out.delete();
                err.delete();
            }
        } catch (IOException | InterruptedException e) {
            throw new MWException("cannot run octave-cli: " + e);
        }
    }

    /** Calls the function with the command-line strings as inputs and no outputs. */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException {
        invoke(new ArrayList<>(), Arrays.asList(args), signature);
    }

    public void dispose() {
        fDisposed = true;
    }

    /** An input as Octave text: a Number a scalar, a String a char array, an array a matrix, null []. */
    private static String literal(Object value) throws MWException {
        if (value == null) return "[]";
        if (value instanceof String) return "'" + ((String) value).replace("'", "''") + "'";
        if (value instanceof Number) return Double.toString(((Number) value).doubleValue()).replace("Infinity", "Inf");
        if (!value.getClass().isArray()) throw new MWException("unsupported input: " + value.getClass().getName());
        StringJoiner matrix = new StringJoiner(value.getClass().getComponentType().isArray() ? "; " : ", ", "[", "]");
        for (int i = 0; i < Array.getLength(value); i++) matrix.add(literal(Array.get(value, i)));
        return matrix.toString();
    }
}
