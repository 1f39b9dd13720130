/*
 * Tests callenor_2 directly: eigenvalue decompositions checked against the defining equation A·V =
 * V·D, eigs picking eigenvalues by size, output lists sized to set how many results come back,
 * main printing its results or its error, where the component's archive is read from, and refusal
 * of calls after disposal. Results are compared to 1e-9 through small matrix helpers.
 */
package callenor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class callenorTest {
    static final double[][] A = {{2, 1}, {1, 2}};
    static final double[][] B = {{2, 0}, {0, 1}};

    /**
     * Plain product of x and y, taking the shared dimension from y.length, so it needs x's column
     * count to equal y's row count.
     */
    static double[][] mul(double[][] x, double[][] y) {
        double[][] p = new double[x.length][y[0].length];
        for (int i = 0; i < x.length; i++)
            for (int j = 0; j < y[0].length; j++)
                for (int k = 0; k < y.length; k++) p[i][j] += x[i][k] * y[k][j];
        return p;
    }

    /**
     * Loops over expected's rows only, so rows that actual has beyond them are not checked.
     */
    static void assertClose(double[][] expected, double[][] actual) {
        for (int i = 0; i < expected.length; i++) assertArrayEquals(expected[i], actual[i], 1e-9);
    }

    @Test
    public void eigenDecompGivesVAndD() throws MWException {
        callenor_2 c = new callenor_2();
        Object[] vd = c.eigenDecomp(2, A);
        double[][] v = (double[][]) vd[0], d = (double[][]) vd[1];
        // Holds only when each column of V is an eigenvector whose eigenvalue sits on the same
        // column of D's diagonal.
        assertClose(mul(A, v), mul(v, d));

        Object[] lhs = new Object[2];
        // A two-slot output array asks for two results; with B and "chol" it solves the
        // generalized problem A·V = B·V·D.
        c.eigenDecomp(lhs, new Object[]{A, B, "chol"});
        v = (double[][]) lhs[0];
        assertClose(mul(A, v), mul(mul(B, v), (double[][]) lhs[1]));

        // The rotation matrix has eigenvalues +i and -i, so D comes back as real and imaginary
        // parts: real parts 0, imaginary parts of size 1 and opposite sign.
        double[][][] complexD = (double[][][]) c.eigenDecomp(2, (Object) new double[][]{{0, -1}, {1, 0}})[1];
        assertEquals(0, complexD[0][0][0], 1e-9);
        assertEquals(1, Math.abs(complexD[1][0][0]), 1e-9);
        assertEquals(-complexD[1][0][0], complexD[1][1][1], 1e-9);

        MWException e = assertThrows(MWException.class, () -> c.eigenDecomp(2, (Object) new double[][]{{1, 2, 3}}));
        assertTrue(e.getMessage(), e.getMessage().contains("square"));
    }

    @Test
    public void eigsGivesLargestAndVarargout() throws MWException {
        callenor_2 c = new callenor_2();
        double[][] diag = {{1, 0, 0}, {0, 5, 0}, {0, 0, 3}};
        // Diagonal entries 1, 5, 3: the two largest are 5 then 3, returned as one column; "sm"
        // picks the smallest, 1.
        assertClose(new double[][]{{5}, {3}}, (double[][]) c.eigs(1, diag, 2)[0]);
        assertClose(new double[][]{{1}}, (double[][]) c.eigs(1, diag, 1, "sm")[0]);

        // A fixed-size list of three nulls asks for three outputs, and set writes into it. V has
        // one row per matrix row, D is 5, and the third output is 0.
        List<Object> lhs = Arrays.asList(new Object[3]);
        c.eigs(lhs, Arrays.asList(diag, 1));
        assertClose(new double[][]{{5}}, (double[][]) lhs.get(1));
        assertEquals(3, ((double[][]) lhs.get(0)).length);
        assertClose(new double[][]{{0}}, (double[][]) lhs.get(2));
    }

    @Test
    public void mainPrintsVAndDOrTheError() {
        // The real streams are restored in finally so a failing call cannot leave output captured.
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream(), errors = new ByteArrayOutputStream();
        try {
            System.setOut(new PrintStream(printed, true));
            System.setErr(new PrintStream(errors, true));
            // The first call should print V and D; for {{2,1},{1,2}} the eigenvectors have entries
            // of about 0.7071 and D holds 3. The 1x3 matrix is not square, so the second call
            // should write an error naming MWException.
            callenor_2.main(new String[]{"[2 1; 1 2]"});
            callenor_2.main(new String[]{"[1 2 3]"});
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        // (?s) lets .* run across line breaks.
        assertTrue(printed.toString(), printed.toString().matches("(?s).*V =.*0\\.7071.*D =.*3.*"));
        assertTrue(errors.toString(), errors.toString().contains("MWException"));
    }

    @Test
    public void archiveComesFromFolderOrClassLoader() throws Exception {
        Path folder = Files.createTempDirectory("callenor");
        // An empty folder holds no callenor.ctf, so construction fails until the archive is copied
        // in.
        assertThrows(MWException.class, () -> new callenor_2(folder.toString()));
        try (InputStream ctf = callenor_2.class.getResourceAsStream("callenor.ctf")) {
            Files.copy(ctf, folder.resolve("callenor.ctf"));
        }
        assertEquals(2, new callenor_2(folder.toString()).eigenDecomp(2, A).length);

        MWComponentOptions options = new MWComponentOptions(MWCtfExtractLocation.EXTRACT_TO_CACHE, null);
        assertClose(new double[][]{{3}}, (double[][]) new callenor_2(options).eigs(1, A, 1)[0]);
        // Construction reads the archive with a null source yet leaves the caller's options
        // unchanged.
        assertNull(options.getCtfSource());
    }

    @Test
    public void disposedInstancesRefuseCalls() throws MWException {
        callenor_2 one = new callenor_2(), two = new callenor_2(), three = new callenor_2();
        one.dispose();
        assertThrows(MWException.class, () -> one.eigs(1, A, 1));
        // disposeAllInstances reaches instances that were never disposed one by one.
        callenor_2.disposeAllInstances();
        assertThrows(MWException.class, () -> two.eigs(1, A, 1));
        assertThrows(MWException.class, () -> three.eigenDecomp(2, A));
    }
}
