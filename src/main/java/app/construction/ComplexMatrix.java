/*
 * Represents lists and matrices of complex values as nested lists of FunctionResult items. Items
 * reporting type 2 are handled as Complex, items of type 14 are nested lists, and several
 * operations first turn type-11 geometric items into values. A matrix is a list whose elements are
 * all rows of one length. The shape checks uniformRowLength, isMatrixOfScalars and isAllScalars
 * guard the matrix operations, which return null or EmptyValue.INSTANCE when the shape does not
 * fit. Inversion, solving, eigen and triangular work convert to the 1-based SquareMatrix and back,
 * while products, minors, Laplace determinants and element-wise arithmetic work directly on the
 * nested lists. Static scratch Complex values are shared by multiply and dotProduct, and each
 * instance caches one Vec and one Vec2 that its vector conversions overwrite and hand out.
 */
package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;
import de.telnetec.math.Vec2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Extends a raw ArrayList, so each element is cast on every read; the code expects every element
 * to be a FunctionResult, with matrix rows stored as nested instances of this class.
 */
public class ComplexMatrix
        extends ArrayList
        implements FunctionResult {
    /**
     * Copied into the Vec that asVector and toVec return and into deep copies; no other code in
     * this class reads it.
     */
    public int mode = 0;
    /**
     * Stays null until getProperties creates it, and deepCopy does not carry it over.
     */
    public HashMap properties = null;

    /**
     * Creates the map on the first call, so the result is never null and later calls return the
     * same map.
     */
    public HashMap getProperties() {
        if (properties == null) {
            properties = new HashMap();
        }
        return properties;
    }


    /**
     * Unlike getProperties this never allocates, so it returns null when no map was ever created.
     */
    public HashMap peekProperties() {
        return properties;
    }

    public boolean isNotEmpty() {
        return this.size() > 0;
    }

    /**
     * An empty list counts as all scalars. As a result, multiply of two empty lists takes the
     * dot-product branch and returns zero.
     */
    public boolean isAllScalars() {
        for (int i = 0; i < this.size(); i++) {
            if (((FunctionResult) this.get(i)).getType() != 2) {
                return false;
            }
        }

        return true;
    }


    /**
     * The rows must first have a uniform length, and then every entry in every row is checked. An
     * empty outer list fails because uniformRowLength gives -1 for it, while a list of empty rows
     * passes.
     */
    public boolean isMatrixOfScalars() {
        int cols = uniformRowLength();

        if (cols == -1) {
            return false;
        }

        int size = this.size();

        for (int rowNumZeroBased = 0; rowNumZeroBased < size; rowNumZeroBased++) {
            ComplexMatrix row =
                    (ComplexMatrix) this.get(rowNumZeroBased);

            for (int colNumZeroBased = 0; colNumZeroBased < cols; colNumZeroBased++) {
                FunctionResult f =
                        (FunctionResult) row.get(colNumZeroBased);

                if (f.getType() != 2) {
                    return false;
                }
            }
        }

        return true;
    }


    /**
     * Returns the shared row length, or -1 when any element is not a nested list, when lengths
     * differ, or when the list is empty, since last never leaves -1. Example: [[1,2],[3,4]] gives
     * 2 and [[1],[2,3]] gives -1.
     */
    public int uniformRowLength() {
        int last = -1;

        for (int i = 0; i < this.size(); i++) {
            FunctionResult r = (FunctionResult) this.get(i);
            if (r.getType() != 14) {
                return -1;
            } else if (last == -1) {
                last = ((ComplexMatrix) r).size();
            } else if (last != ((ComplexMatrix) r).size()) {
                return -1;
            }
        }

        return last;
    }


    /**
     * Builds column c of the result from entry c of each row. Entries are not copied, so the
     * transpose shares them with this list, and rows need not hold scalars. Example: [[1,2],[3,4]]
     * gives [[1,3],[2,4]].
     */
    public ComplexMatrix transpose() {
        int cols = uniformRowLength();

        if (cols == -1) {
            return null;
        }

        int rows = size();
        ComplexMatrix ml = new ComplexMatrix();

        for (int c = 0; c < cols; c++) {
            ComplexMatrix row = new ComplexMatrix();

            for (int r = 0; r < rows; r++) {
                row.add(((ComplexMatrix) this.get(r)).get(c));
            }

            ml.add(row);
        }

        return ml;
    }


    /**
     * Only a square matrix of scalars gets a result; any other shape returns null.
     */
    public ComplexMatrix adjugate() {
        int cols = uniformRowLength();

        if (cols == -1) {
            return null;
        }

        int rows = size();

        if (isMatrixOfScalars() && (cols == rows)) {
            ComplexMatrix newRows = new ComplexMatrix();

            for (int rowNum = 0; rowNum < rows; rowNum++) {
                ComplexMatrix newRow = new ComplexMatrix();

                for (int colNum = 0; colNum < cols; colNum++) {
                    // The indices are passed swapped, so entry (rowNum, colNum) is the cofactor of
                    // (colNum, rowNum), which transposes the cofactor matrix in one pass. For
                    // [[a,b],[c,d]], entry (0,1) drops row 1 and column 0 and leaves [[b]], which
                    // the sign step turns into -b.
                    ComplexMatrix minor = minorExcluding(colNum, rowNum, rows, cols);
                    Complex entry = minor.laplaceDeterminant(rows - 1);

                    // Applies the checkerboard sign (-1)^(row+col). Negating in place does not
                    // touch the source matrix, because minorExcluding deep-copied the entries.
                    if (((rowNum + colNum) % 2 == 1)) {
                        entry.negate();
                    }

                    newRow.add(entry);
                }

                newRows.add(newRow);
            }

            return newRows;
        } else {
            return null;
        }
    }


    /**
     * Copies a flat list of scalars into an n-by-1 SquareMatrix, which is indexed from 1; any
     * non-scalar element gives null.
     */
    public SquareMatrix toColumnVector() {
        int rows = this.size();

        if (isAllScalars()) {
            SquareMatrix m = new SquareMatrix(rows, 1);
            Complex entry;

            for (int i = 0; i < rows; i++) {
                Complex p = (Complex) this.get(i);
                entry = new Complex(p.real, p.imag);
                m.set(i + 1, 1, entry);
            }

            return m;
        } else {
            return null;
        }
    }


    /**
     * Each entry is copied into a fresh Complex, so the SquareMatrix shares no objects with this
     * list. Ragged, empty or non-scalar input gives null.
     */
    public SquareMatrix toMatrix() {
        int cols = uniformRowLength();

        if (cols == -1) {
            return null;
        }

        int rows = this.size();

        if (isMatrixOfScalars()) {
            SquareMatrix result = new SquareMatrix(rows, cols);
            Complex entry;

            for (int c = 0; c < cols; c++) {
                for (int r = 0; r < rows; r++) {
                    Complex p = (Complex) ((ComplexMatrix) this.get(r)).get(c);
                    entry = new Complex(p.real, p.imag);
                    result.set(r + 1, c + 1, entry);
                }
            }

            return result;
        } else {
            return null;
        }
    }


    /**
     * Reads the 1-based SquareMatrix back into a list of row lists, copying each value; this is
     * the reverse of toMatrix.
     */
    public static ComplexMatrix fromMatrix(SquareMatrix m) {
        int rows = m.rows;
        int cols = m.cols;

        ComplexMatrix s = new ComplexMatrix();

        for (int r = 0; r < rows; r++) {
            ComplexMatrix newRow = new ComplexMatrix();
            for (int c = 0; c < cols; c++) {
                Complex v = m.get(r + 1, c + 1);
                newRow.add(new Complex(v.real, v.imag));
            }
            s.add(newRow);
        }

        return s;
    }


    /**
     * Reads only column 1 of m and returns a flat list, the reverse of toColumnVector.
     */
    public static ComplexMatrix fromColumnVector(SquareMatrix m) {
        int rows = m.rows;
        ComplexMatrix res = new ComplexMatrix();

        for (int r = 0; r < rows; r++) {
            Complex v = m.get(r + 1, 1);
            res.add(new Complex(v.real, v.imag));
        }

        return res;
    }


    /**
     * Reads l.count entries through the 1-based l.get into a flat list of copies.
     */
    public static ComplexMatrix fromArray(ComplexList l) {
        int rows = l.count;

        ComplexMatrix m = new ComplexMatrix();

        for (int r = 0; r < rows; r++) {
            Complex v = l.get(r + 1);
            m.add(new Complex(v.real, v.imag));
        }

        return m;
    }


    /**
     * Goes through SquareMatrix and LinearAlgebra.inverse. It returns null for any shape toMatrix
     * rejects, or when inversion throws EigenException, whose stack trace goes to standard error.
     */
    public ComplexMatrix inverse() {
        SquareMatrix sm = this.toMatrix();

        if (sm == null) {
            return null;
        }

        try {
            sm = LinearAlgebra.inverse(sm);

            return ComplexMatrix.fromMatrix(sm);
        } catch (EigenException e) {
            e.printStackTrace(System.err);
        }

        return null;
    }


    /**
     * Passes this as the first operand and m as the second to LinearSolver.solve. A flat scalar m
     * is sent as a column vector and the answer comes back flat, while a nested m comes back
     * nested. Shape failures and EigenException both give EmptyValue.INSTANCE.
     */
    public FunctionResult solve(ComplexMatrix m) {
        boolean asVector = m.isAllScalars();
        SquareMatrix sm2;
        if (asVector) {
            sm2 = m.toColumnVector();
        } else {
            sm2 = m.toMatrix();
        }

        SquareMatrix sm1 = this.toMatrix();

        if ((sm1 == null) || (sm2 == null)) {
            return EmptyValue.INSTANCE;
        }

        try {
            SquareMatrix sm = LinearSolver.solve(sm1, sm2);

            if (asVector) {
                return fromColumnVector(sm);
            } else {
                return fromMatrix(sm);
            }
        } catch (EigenException e) {
            e.printStackTrace(System.err);
        }

        return EmptyValue.INSTANCE;
    }


    /**
     * Decomposes through EigenDecomposition and converts evd.values with fromMatrix, so the result
     * has the nested-row shape of that matrix; a rejected shape or EigenException gives
     * EmptyValue.INSTANCE.
     */
    public FunctionResult getEigenvalues() {
        SquareMatrix m = this.toMatrix();
        if (m == null) {
            return EmptyValue.INSTANCE;
        }

        try {
            EigenDecomposition evd = new EigenDecomposition(m);

            ComplexMatrix v = ComplexMatrix.fromMatrix(evd.values);

            return v;
        } catch (EigenException e) {
            e.printStackTrace(System.err);
        }

        return EmptyValue.INSTANCE;
    }


    /**
     * Same flow as getEigenvalues, converting evd.vectors instead.
     */
    public FunctionResult getEigenvectors() {
        SquareMatrix m = this.toMatrix();
        if (m == null) {
            return EmptyValue.INSTANCE;
        }

        try {
            EigenDecomposition evd = new EigenDecomposition(m);

            FunctionResult vectors = ComplexMatrix.fromMatrix(evd.vectors);

            return vectors;
        } catch (EigenException e) {
            e.printStackTrace(System.err);
        }

        return EmptyValue.INSTANCE;
    }


    /**
     * Multiplies the diagonal entries of t.triangular, starting from 1+0i; for example, a diagonal
     * of 2 and 3i gives 6i.
     */
    public FunctionResult diagonalProduct() {
        SquareMatrix m = this.toMatrix();
        if (m == null) {
            return EmptyValue.INSTANCE;
        }

        try {
            Triangularization t = new Triangularization(m);

            Complex c = new Complex(1.0, 0.0);

            for (int i = 0; i < t.triangular.rows; i++) {
                Complex v = t.triangular.get(i + 1, i + 1);
                c.multiply(v);
            }

            return c;
        } catch (EigenException e) {
            e.printStackTrace(System.err);
        }

        return EmptyValue.INSTANCE;
    }


    /**
     * Turns [a,b] into the one-column matrix [[a],[b]]; the elements are shared, not copied.
     */
    public ComplexMatrix wrapElementsAsRows() {
        int size = this.size();
        ComplexMatrix m = new ComplexMatrix();

        for (int i = 0; i < size; i++) {
            ComplexMatrix newRow = new ComplexMatrix();
            newRow.add(this.get(i));
            m.add(newRow);
        }

        return m;
    }


    /**
     * Returns [this]. The new list holds this very instance, so later in-place changes to this
     * list show through it.
     */
    public ComplexMatrix wrapInList() {
        ComplexMatrix m = new ComplexMatrix();
        m.add(this);
        return m;
    }


    /**
     * Indices here are 0-based, and rows and cols come from the caller unchecked. Each kept entry
     * is deep-copied, so the minor can be changed without touching this list. Example: excluding
     * (0,1) from [[1,2,3],[4,5,6],[7,8,9]] gives [[4,6],[7,9]].
     */
    public ComplexMatrix minorExcluding(int rowNum, int colNum,
                                        int rows, int cols) {
        ComplexMatrix m = new ComplexMatrix();

        for (int r = 0; r < rows; r++) {
            if (r != rowNum) {
                ComplexMatrix row = new ComplexMatrix();
                for (int c = 0; c < cols; c++) {
                    if (c != colNum) {
                        FunctionResult e = (FunctionResult) ((ComplexMatrix) this.get(r)).get(c);
                        row.add(e.deepCopy());
                    }
                }
                m.add(row);
            }
        }

        return m;
    }


    /**
     * A 1-based front end to minorExcluding, so minor(1,2) removes row 0 and column 1.
     * Out-of-range indices or a ragged shape give null.
     */
    public ComplexMatrix minor(int rowNum, int colNum) {
        rowNum -= 1;
        colNum -= 1;
        // assume that this holds "matrix of scalars"

        int cols = uniformRowLength();

        if (cols == -1) {
            return null;
        }

        int rows = size();

        if ((colNum < 0) || (colNum >= cols) ||
                (rowNum < 0) || (rowNum >= rows)) {
            return null;
        }

        return minorExcluding(rowNum, colNum, rows, cols);
    }


    /**
     * Expands along the first column recursively, so the cost grows factorially with dimension.
     * The list must hold at least dimension by dimension Complex entries. For [[a,b],[c,d]], row 0
     * adds a·det([d]) and row 1 adds -c·det([b]), giving ad - cb.
     */
    public Complex laplaceDeterminant(int dimension) {
        Complex returnValue = new Complex();
        Complex subres = new Complex();
        int sign = 1;

        if (dimension == 1) {
            // The base case hands back the stored Complex itself, not a copy, so a caller that
            // modifies the result changes that entry.
            return (Complex) ((ComplexMatrix) this.get(0)).get(0);
        } else {
            // expansion along the first column
            for (int row = 0; row < dimension; row++) {
                ComplexMatrix minor = this.minorExcluding(row, 0, dimension, dimension);
                // subres is reused on each pass, and its value is added into returnValue before
                // the next overwrite. The sign alternates +, -, + down the column.
                subres.assignProduct((Complex) ((ComplexMatrix) this.get(row)).get(0), minor.laplaceDeterminant(dimension - 1)).scale(sign);
                returnValue.add(subres);
                sign *= -1;
            }
        }

        return (Complex) returnValue.deepCopy();
    }


    /**
     * Scratch values shared by every call of multiply, with scratch also used by dotProduct.
     * multiply copies its results out with deepCopy, so no returned value is one of these objects.
     */
    public static Complex accumulator = new Complex();
    public static Complex term = new Complex();
    public static Complex scratch = new Complex();

    /**
     * Tries four shapes in order and returns the first that fits: equal-length scalar vectors,
     * matrix times vector, vector times matrix, then matrix times matrix. Anything else yields
     * EmptyValue.INSTANCE. Because the first test takes every pair of equal-length flat scalar
     * lists, later branches see two flat vectors only when their lengths differ.
     */
    public static FunctionResult multiply(ComplexMatrix lhs, ComplexMatrix rhs) {
        // vector * vector: dot product of equal lengths
        if ((lhs != null) && rhs != null) {
            int n = lhs.size();
            int n2 = rhs.size();

            if (n != n2) {
                // no match
            } else if (!lhs.isAllScalars() || !rhs.isAllScalars()) {
                // no match
            } else {
                // A plain sum of products with no conjugation, unlike dotProduct: [1,i]·[1,i] = 1
                // + i·i = 0.
                accumulator.assign(0.0, 0.0);

                for (int i = 0; i < n; i++) {
                    term.assignProduct((Complex) lhs.get(i), (Complex) rhs.get(i));
                    accumulator.add(term);
                }

                return (Complex) accumulator.deepCopy();
            }
        }

        // matrix(mxn) * vector (nx1) results in vector(mx1)
        if (lhs.isMatrixOfScalars() && rhs.isAllScalars()) {
            // The column count of lhs must equal the length of rhs. Example: [[1,2],[3,4]] times
            // [5,6] gives [1·5+2·6, 3·5+4·6] = [17,39].
            if (lhs.uniformRowLength() != rhs.size()) {
                // no match
            } else {
                // A*v = w, A is mxn, |v| = n, |w| = m
                int m = lhs.size();
                int n = rhs.size();

                ComplexMatrix resultVector =
                        new ComplexMatrix();

                for (int i = 0; i < m; i++) {
                    accumulator.assign(0.0, 0.0);

                    for (int j = 0; j < n; j++) {
                        term.assignProduct((Complex) ((ComplexMatrix) lhs.get(i)).get(j), (Complex) rhs.get(j));
                        accumulator.add(term);
                    }

                    // deepCopy detaches this row's result from the shared accumulator, which is
                    // reset for the next row.
                    resultVector.add(accumulator.deepCopy());
                }

                return resultVector;
            }
        }

        // vector(n) * matrix(nxm) results in vector(m)
        if (rhs.isMatrixOfScalars() && lhs.isAllScalars()) {
            // The vector length must match the number of rows of rhs, and m is its column count.
            // Example: [1,2] times [[1,2],[3,4]] gives [1·1+2·3, 1·2+2·4] = [7,10].
            if (lhs.size() != rhs.size()) {
                // no match
            } else {
                int m = rhs.uniformRowLength();
                int n = lhs.size();

                ComplexMatrix resultVector =
                        new ComplexMatrix();

                for (int i = 0; i < m; i++) {
                    accumulator.assign(0.0, 0.0);

                    for (int j = 0; j < n; j++) {
                        term.assignProduct((Complex) ((ComplexMatrix) rhs.get(j)).get(i), (Complex) lhs.get(j));
                        accumulator.add(term);
                    }

                    resultVector.add(accumulator.deepCopy());
                }

                return resultVector;
            }
        }

        // matrix * matrix
        if (lhs.isMatrixOfScalars() && rhs.isMatrixOfScalars()) {
            // The columns of lhs must equal the rows of rhs. Here n is the row count of lhs, m the
            // column count of rhs and k the shared inner length, so n-by-k times k-by-m gives
            // n-by-m. Example: [[1,2]] times [[3],[4]] gives [[11]].
            if (lhs.uniformRowLength() != rhs.size()) {
                // no match
            } else {
                int m = rhs.uniformRowLength();
                int n = lhs.size();
                int k = rhs.size();

                ComplexMatrix resultMatrix =
                        new ComplexMatrix();

                for (int i = 0; i < n; i++) {
                    ComplexMatrix resultVector = new ComplexMatrix();

                    for (int j = 0; j < m; j++) {
                        accumulator.assign(0.0, 0.0);

                        for (int l = 0; l < k; l++) {
                            term.assignProduct((Complex) ((ComplexMatrix) lhs.get(i)).get(l), (Complex) ((ComplexMatrix) rhs.get(l)).get(j));
                            accumulator.add(term);
                        }

                        resultVector.add(accumulator.deepCopy());
                    }

                    resultMatrix.add(resultVector);
                }

                return resultMatrix;
            }
        }

        return EmptyValue.INSTANCE;
    }


    /**
     * Indexing is 1-based. The new list holds the same entry objects as that row, so in-place
     * changes through it affect this matrix. An out-of-range index or a ragged shape gives
     * EmptyValue.INSTANCE.
     */
    public FunctionResult getRow(int row) {
        row -= 1;
        // assume that this holds "matrix of scalars"

        int cols = uniformRowLength();

        if (cols == -1) {
            return EmptyValue.INSTANCE;
        }

        int rows = size();

        if ((row >= rows) || (row < 0)) {
            return EmptyValue.INSTANCE;
        }

        ComplexMatrix newRow = new ComplexMatrix();

        for (int i = 0; i < cols; i++) {
            newRow.add(((ComplexMatrix) this.get(row)).get(i));
        }

        return newRow;
    }


    /**
     * Indexing is 1-based and collects entry col of every row into a new list that shares those
     * entry objects. An out-of-range index or a ragged shape gives EmptyValue.INSTANCE.
     */
    public FunctionResult getColumn(int col) {
        col -= 1;
        // assume that this holds "matrix of scalars"

        int cols = uniformRowLength();

        if (cols == -1) {
            return EmptyValue.INSTANCE;
        }

        int rows = size();

        if ((col >= cols) || (col < 0)) {
            return EmptyValue.INSTANCE;
        }

        ComplexMatrix newCol = new ComplexMatrix();

        for (int i = 0; i < rows; i++) {
            newCol.add(((ComplexMatrix) this.get(i)).get(col));
        }

        return newCol;
    }


    /**
     * Per-instance caches that asVector, toVec and toVec2 hand out. Each call overwrites and
     * returns the same object, so a caller holding an earlier result sees it change.
     */
    private Vec2 vector2;
    private Vec vector;

    /**
     * Creates the cache on first need, as ensureVector does below, so later calls reuse the same
     * object.
     */
    private void ensureVector2() {
        if (vector2 == null) {
            vector2 = new Vec2();
        }
    }

    private void ensureVector() {
        if (vector == null) {
            vector = new Vec();
        }
    }

    /**
     * True only for exactly two or three elements, all of type 2.
     */
    public boolean hasTwoOrThreeScalars() {
        FunctionResult f0, f1, f2;
        if (this.size() == 2) {
            f0 = (FunctionResult) this.get(0);
            f1 = (FunctionResult) this.get(1);

            return (f0.getType() == 2) && (f1.getType() == 2);
        } else if (this.size() == 3) {
            f0 = (FunctionResult) this.get(0);
            f1 = (FunctionResult) this.get(1);
            f2 = (FunctionResult) this.get(2);

            return (f0.getType() == 2) && (f1.getType() == 2) &&
                    (f2.getType() == 2);
        } else {
            return false;
        }
    }

    /**
     * A scalar pair becomes the cached Vec2, and a scalar triple becomes the cached Vec carrying
     * this list's mode. Any other content returns this list itself, so callers must check the
     * runtime type of the result.
     */
    public Object asVector() {
        FunctionResult f0, f1, f2;
        if (this.size() == 2) {
            f0 = (FunctionResult) this.get(0);
            f1 = (FunctionResult) this.get(1);

            if (!((f0.getType() == 2) && (f1.getType() == 2))) {

            } else {
                ensureVector2();
                vector2.assign(((Complex) f0).real, ((Complex) f0).imag, ((Complex) f1).real, ((Complex) f1).imag);
                return vector2;
            }
        } else if (this.size() == 3) {
            f0 = (FunctionResult) this.get(0);
            f1 = (FunctionResult) this.get(1);
            f2 = (FunctionResult) this.get(2);

            if (!((f0.getType() == 2) && (f1.getType() == 2) &&
                    (f2.getType() == 2))) {

            } else {
                ensureVector();
                vector.setComplex(((Complex) f0).real, ((Complex) f0).imag, ((Complex) f1).real, ((Complex) f1).imag, ((Complex) f2).real, ((Complex) f2).imag);

                vector.mode = mode;
                return vector;
            }
        }

        return this;
    }


    public boolean isTriple() {
        if (this.size() == 3) {
            FunctionResult f0 = (FunctionResult) this.get(0);
            FunctionResult f1 = (FunctionResult) this.get(1);
            FunctionResult f2 = (FunctionResult) this.get(2);

            return (f0.getType() == 2) && (f1.getType() == 2) &&
                    (f2.getType() == 2);
        } else {
            return false;
        }
    }


    public boolean isPair() {
        if (this.size() == 2) {
            FunctionResult f0 = (FunctionResult) this.get(0);
            FunctionResult f1 = (FunctionResult) this.get(1);

            return (f0.getType() == 2) && (f1.getType() == 2);
        } else {
            return false;
        }
    }

    /**
     * A triple maps straight to the cached Vec, while a pair is lifted with 1+0i as its third
     * component, so [2,3] becomes (2,3,1). Anything else gives null, and both successful paths
     * copy mode.
     */
    public Vec toVec() {
        FunctionResult f0, f1, f2;
        if (this.size() == 3) {
            f0 = (FunctionResult) this.get(0);
            f1 = (FunctionResult) this.get(1);
            f2 = (FunctionResult) this.get(2);

            if (!((f0.getType() == 2) && (f1.getType() == 2) &&
                    (f2.getType() == 2))) {

            } else {
                ensureVector();
                vector.setComplex(((Complex) f0).real, ((Complex) f0).imag, ((Complex) f1).real, ((Complex) f1).imag, ((Complex) f2).real, ((Complex) f2).imag);

                vector.mode = mode;
                return vector;
            }
        }

        if (this.size() == 2) {
            f0 = (FunctionResult) this.get(0);
            f1 = (FunctionResult) this.get(1);

            if (!((f0.getType() == 2) && (f1.getType() == 2))) {

            } else {
                ensureVector();
                vector.setComplex(((Complex) f0).real, ((Complex) f0).imag, ((Complex) f1).real, ((Complex) f1).imag, 1.0, 0.0);

                vector.mode = mode;
                return vector;
            }
        }

        return null;
    }

    /**
     * Same pair mapping as asVector, but it returns null instead of this when the list is not a
     * scalar pair.
     */
    public Vec2 toVec2() {
        FunctionResult f0, f1;

        if (this.size() == 2) {
            f0 = (FunctionResult) this.get(0);
            f1 = (FunctionResult) this.get(1);

            if (!((f0.getType() == 2) && (f1.getType() == 2))) {

            } else {
                ensureVector2();
                vector2.assign(((Complex) f0).real, ((Complex) f0).imag, ((Complex) f1).real, ((Complex) f1).imag);
                return vector2;
            }
        }

        return null;
    }

    public ComplexMatrix getList() {
        return this;
    }


    // Compares this list (x) with f (y) element by element:
    // 0:0 -> FALSE
    // 0:1...n -> TRUE
    // 1...n:0 -> FALSE
    // equal lists -> FALSE
    // otherwise the first pair x_i, y_i that differs decides

    public boolean isLessThan(FunctionResult f) {
        // Against a non-list value, the comparison is left to ValueUtils.lessThan with this list
        // as the left operand.
        int kind = f.getType();

        if (kind != 14) {
            return ValueUtils.lessThan(this, f);
        }

        ArrayList x = this;
        ArrayList y = (ComplexMatrix) f;
        int sz_x = x.size();
        int sz_y = y.size();

        int i;
        // i ends at the first index whose elements differ under exact comparison, or at the
        // shorter length.
        for (i = 0; (i < sz_x) && (i < sz_y); i++) {
            if (!ValueUtils.equalValuesExact((FunctionResult) x.get(i),
                    (FunctionResult) y.get(i))) {
                break;
            }
        }

        if ((i == sz_x) && (i < sz_y)) {
            return true;
        } else if ((i == sz_y) && (i < sz_x)) {
            return false;
        } else if ((i == sz_x) && (i == sz_y)) {
            return false;
        }

        // Example: [1,2] against [1,3] stops at i = 1 and returns lessThan(2, 3).
        return ValueUtils.lessThan((FunctionResult) x.get(i), (FunctionResult) y.get(i));
    }


    /**
     * The shape checks throughout this class test for this code to recognise nested lists.
     */
    public int getType() {
        return 14;
    }


    public FunctionResult self() {
        return this;
    }


    public boolean isPrimitive() {
        return false;
    }


    public boolean isList() {
        return true;
    }


    /**
     * Writes [a,b,c] with commas and no spaces, each element formatted by its own format, so
     * nested lists print as [[1,2],[3,4]] and an empty list prints as [].
     */
    public String format() {
        StringBuffer buf = new StringBuffer();

        buf.append("[");

        for (int i = 0; i < this.size(); i++) {
            if (i != 0) {
                buf.append(",");
            }

            FunctionResult f = (FunctionResult) this.get(i);
            buf.append(f.format());
        }

        buf.append("]");

        return buf.toString();
    }


    /**
     * Same layout, with printer passed down to every element.
     */
    public String format(Formatter printer) {
        StringBuffer buf = new StringBuffer();

        buf.append("[");

        for (int i = 0; i < this.size(); i++) {
            if (i != 0) {
                buf.append(",");
            }

            FunctionResult f = (FunctionResult) this.get(i);
            buf.append(f.format(printer));
        }

        buf.append("]");

        return buf.toString();
    }


    /**
     * Lengths must match, and then each position must pass ValueUtils.equalValuesExact.
     */
    public boolean equalsExact(ComplexMatrix other) {
        int n1 = size();
        int n2 = other.size();

        if (n1 != n2) {
            return false;
        } else if ((n1 == 0) && (n2 == 0)) {
            return true;
        } else {
            for (int i = 0; i < this.size(); i++) {
                boolean result = ValueUtils.equalValuesExact((FunctionResult) this.get(i), (FunctionResult) other.get(i));

                if (!result) {
                    return false;
                }
            }
        }

        return true;
    }


    /**
     * Same structure as equalsExact, but each position uses ValueUtils.equalValues.
     */
    public boolean equalsWithTolerance(ComplexMatrix other) {
        int n1 = size();
        int n2 = other.size();

        if (n1 != n2) {
            return false;
        } else if ((n1 == 0) && (n2 == 0)) {
            return true;
        } else {
            for (int i = 0; i < this.size(); i++) {
                boolean result =
                        ValueUtils.equalValues((FunctionResult) this.get(i),
                                (FunctionResult) other.get(i));

                if (!result) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Changes this list in place and returns it for chaining. Type-11 elements are first replaced
     * by their toValue result, which is then scaled if it is a scalar or a list. Sub-lists are
     * scaled recursively, and other kinds are left as they are. Entries shared with lists from
     * transpose, getRow or getColumn change too.
     */
    public ComplexMatrix scaleBy(Complex factor) {
        for (int i = 0; i < this.size(); i++) {
            FunctionResult item = (FunctionResult) this.get(i);

            // geometric elements are replaced by their values
            if (item.getType() == 11) {
                item = ((PGElement) item).toValue();
                this.set(i, item);
            }

            if (item.getType() == 14) {
                ((ComplexMatrix) item).scaleBy(factor);
            }

            if (item.getType() == 2) {
                ((Complex) item).multiply(factor);
            }
        }

        return this;
    }

    /**
     * Works in place like scaleBy, negating the imaginary part of every scalar at any depth:
     * [1+2i, [3i]] becomes [1-2i, [-3i]].
     */
    public ComplexMatrix conjugate() {
        for (int i = 0; i < this.size(); i++) {
            FunctionResult item = (FunctionResult) this.get(i);

            // geometric elements are replaced by their values
            if (item.getType() == 11) {
                item = ((PGElement) item).toValue();
                this.set(i, item);
            }

            if (item.getType() == 14) {
                ((ComplexMatrix) item).conjugate();
            }

            if (item.getType() == 2) {
                ((Complex) item).imag *= -1.0;
            }
        }

        return this;
    }


    /**
     * Builds a new list position by position. Different top-level lengths make the whole result
     * EmptyValue.INSTANCE, while an undefined value, mismatched kinds or a nested length mismatch
     * put EmptyValue.INSTANCE only at that position. Example: [1,[2,3]] plus [4,[5]] gives [5,
     * EmptyValue].
     */
    public static FunctionResult addElements(ComplexMatrix a, ComplexMatrix b) {
        if (a.size() != b.size()) {
            return EmptyValue.INSTANCE;
        }

        ComplexMatrix result = new ComplexMatrix();

        for (int i = 0; i < a.size(); i++) {
            FunctionResult x =
                    (FunctionResult) a.get(i);
            FunctionResult y =
                    (FunctionResult) b.get(i);

            x = unwrapElement(x);
            y = unwrapElement(y);

            if (x.isUndefined() || y.isUndefined()) {
                result.add(EmptyValue.INSTANCE);
            } else if ((x.getType() == 2) &&
                    (y.getType() == 2)) {
                Complex sum = new Complex();
                sum.add((Complex) x, (Complex) y);
                result.add(sum);
            } else if ((x.getType() == 14) &&
                    (y.getType() == 14)) {
                result.add(addElements((ComplexMatrix) x, (ComplexMatrix) y));
            } else {
                result.add(EmptyValue.INSTANCE);
            }
        }

        return result;
    }

    /**
     * Replaces type-11 elements with toValue() and passes everything else through, so the
     * element-wise operations compare kinds after unwrapping.
     */
    private static FunctionResult unwrapElement(FunctionResult x) {
        if (x.getType() == 11) {
            x = ((PGElement) x).toValue();
        }

        return x;
    }


    /**
     * Same shape rules as addElements, computing a minus b.
     */
    public static FunctionResult subtract(ComplexMatrix a,
                                          ComplexMatrix b) {
        if (a.size() != b.size()) {
            return EmptyValue.INSTANCE;
        }

        ComplexMatrix result = new ComplexMatrix();

        for (int i = 0; i < a.size(); i++) {
            FunctionResult x =
                    (FunctionResult) a.get(i);
            FunctionResult y =
                    (FunctionResult) b.get(i);

            x = unwrapElement(x);
            y = unwrapElement(y);

            if (x.isUndefined() || y.isUndefined()) {
                result.add(EmptyValue.INSTANCE);
            } else if ((x.getType() == 2) &&
                    (y.getType() == 2)) {
                Complex difference = new Complex();
                difference.subtract((Complex) x, (Complex) y);
                result.add(difference);
            } else if ((x.getType() == 14) &&
                    (y.getType() == 14)) {
                result.add(subtract((ComplexMatrix) x, (ComplexMatrix) y));
            } else {
                result.add(EmptyValue.INSTANCE);
            }
        }

        return result;
    }


    /**
     * Same shape rules as addElements, multiplying entry by entry.
     */
    public static FunctionResult multiplyElements(ComplexMatrix a,
                                                  ComplexMatrix b) {
        if (a.size() != b.size()) {
            return EmptyValue.INSTANCE;
        }

        ComplexMatrix result = new ComplexMatrix();

        for (int i = 0; i < a.size(); i++) {
            FunctionResult x =
                    (FunctionResult) a.get(i);
            FunctionResult y =
                    (FunctionResult) b.get(i);

            x = unwrapElement(x);
            y = unwrapElement(y);

            if (x.isUndefined() || y.isUndefined()) {
                result.add(EmptyValue.INSTANCE);
            } else if ((x.getType() == 2) &&
                    (y.getType() == 2)) {
                Complex product = new Complex();
                product.assignProduct((Complex) x, (Complex) y);
                result.add(product);
            } else if ((x.getType() == 14) &&
                    (y.getType() == 14)) {
                result.add(multiplyElements((ComplexMatrix) x,
                        (ComplexMatrix) y));
            } else {
                result.add(EmptyValue.INSTANCE);
            }
        }

        return result;
    }


    /**
     * Sums x_i times the conjugate of y_i, e.g. [i]·[i] = i·(-i) = 1. Nested lists contribute
     * their own dot product. Unlike addElements, one position with mismatched kinds makes the whole
     * result EmptyValue.
     */
    public static FunctionResult dotProduct(ComplexMatrix a,
                                            ComplexMatrix b) {
        if (a.size() != b.size()) {
            return EmptyValue.INSTANCE;
        }

        // Two empty lists give 0.
        Complex sum = new Complex(0.0);

        for (int i = 0; i < a.size(); i++) {
            FunctionResult x =
                    (FunctionResult) a.get(i);
            FunctionResult y =
                    (FunctionResult) b.get(i);

            x = unwrapElement(x);
            y = unwrapElement(y);

            if (x.isUndefined() || y.isUndefined()) {
                sum.addValue(EmptyValue.INSTANCE);
            } else if ((x.getType() == 2) &&
                    (y.getType() == 2)) {
                // conjugate of the second factor times the first
                scratch.assign(((Complex) y).real, -((Complex) y).imag).multiply((Complex) x);
                sum.add(scratch);
            } else if ((x.getType() == 14) &&
                    (y.getType() == 14)) {
                // The nested result goes through addValue, which takes a general FunctionResult
                // rather than a Complex.
                sum.addValue(dotProduct((ComplexMatrix) x,
                        (ComplexMatrix) y));
            } else {
                return EmptyValue.INSTANCE;
            }
        }

        return sum;
    }


    /**
     * Same shape rules as addElements, dividing a by b entry by entry.
     */
    public static FunctionResult divideElements(ComplexMatrix a,
                                                ComplexMatrix b) {
        if (a.size() != b.size()) {
            return EmptyValue.INSTANCE;
        }

        ComplexMatrix result = new ComplexMatrix();

        for (int i = 0; i < a.size(); i++) {
            FunctionResult x =
                    (FunctionResult) a.get(i);
            FunctionResult y =
                    (FunctionResult) b.get(i);

            x = unwrapElement(x);
            y = unwrapElement(y);

            if (x.isUndefined() || y.isUndefined()) {
                result.add(EmptyValue.INSTANCE);
            } else if ((x.getType() == 2) &&
                    (y.getType() == 2)) {
                Complex quotient = new Complex();
                quotient.setQuotient((Complex) x, (Complex) y);
                result.add(quotient);
            } else if ((x.getType() == 14) &&
                    (y.getType() == 14)) {
                result.add(divideElements((ComplexMatrix) x,
                        (ComplexMatrix) y));
            } else {
                result.add(EmptyValue.INSTANCE);
            }
        }

        return result;
    }


    /**
     * The in-place counterpart of scaleBy. It divides every scalar at any depth by divisor, after
     * replacing type-11 elements by their values.
     */
    public ComplexMatrix divideBy(Complex divisor) {
        for (int i = 0; i < this.size(); i++) {
            FunctionResult item = (FunctionResult) this.get(i);

            // geometric elements are replaced by their values
            if (item.getType() == 11) {
                item = ((PGElement) item).toValue();
                this.set(i, item);
            }

            if (item.getType() == 14) {
                ((ComplexMatrix) item).divideBy(divisor);
            }

            if (item.getType() == 2) {
                ((Complex) item).divide(divisor);
            }
        }

        return this;
    }

    /**
     * Adds the moduli of scalars at every depth and ignores other kinds: [3+4i, [-2]] gives 5 + 2
     * = 7.
     */
    public double sumAbs() {
        double result = 0.0;

        for (int i = 0; i < this.size(); i++) {
            FunctionResult item = (FunctionResult) this.get(i);

            switch (item.getType()) {
                case 2:
                    result += ((Complex) item).abs();
                    break;
                case 14:
                    result += ((ComplexMatrix) item).sumAbs();
                    break;
            }
        }

        return result;
    }

    /**
     * The Euclidean length, sub-lists included, and other kinds add nothing: [3, [4i]] gives 5.
     */
    public double norm() {
        double result = 0.0;

        for (int i = 0; i < this.size(); i++) {
            FunctionResult item = (FunctionResult) this.get(i);
            double d = item.getType() == 2 ? ((Complex) item).abs()
                    : item.getType() == 14 ? ((ComplexMatrix) item).norm() : 0.0;
            // Squaring a sub-list's norm puts its entries' squared moduli back into the sum, so
            // nesting gives the same length as the flattened list.
            result += d * d;
        }

        return Math.sqrt(result);
    }

    /**
     * Copies elements recursively through their own deepCopy and carries mode over; properties and
     * the vector caches start empty in the copy.
     */
    public FunctionResult deepCopy() {
        ComplexMatrix copy = new ComplexMatrix();

        for (int i = 0; i < this.size(); i++) {
            FunctionResult f = (FunctionResult) this.get(i);
            copy.add(f.deepCopy());
        }

        copy.mode = this.mode;

        return copy;
    }

    public boolean isUndefined() {
        return false;
    }


    /**
     * Replaces the contents with the three real scalars x, y and z.
     */
    public void setScalars(double x, double y, double z) {
        clear();

        add(new Complex(x));
        add(new Complex(y));
        add(new Complex(z));
    }

    /**
     * Replaces the contents with the three complex coordinates of t, taken from xr/xi, yr/yi and
     * zr/zi.
     */
    public void setFromVec(Vec t) {
        clear();

        add(new Complex(t.xr, t.xi));
        add(new Complex(t.yr, t.yi));
        add(new Complex(t.zr, t.zi));
    }

    /**
     * A scalar pair is written as (x, -y, 1) with the second coordinate negated, so [1,2] writes
     * (1,-2,1). A triple is passed to t through toVec, and any other content leaves t untouched.
     */
    public void writeTo(Vec t) {
        if (isPair()) {
            Vec2 tmp = toVec2();

            // coordinates beyond 3000 are written as a fixed far point
            if (Math.abs(tmp.xr) < 3000) {
                if (Math.abs(tmp.xi) < 3000) {
                    if (Math.abs(tmp.yr) < 3000) {
                        if (Math.abs(tmp.yi) < 3000) {
                            t.setComplex(tmp.xr, tmp.xi,
                                    -tmp.yr, -tmp.yi,
                                    1, 0);
                            return;
                        }
                    }
                }
            }
            // Any one of the four parts, real or imaginary, of either coordinate, at 3000 or more
            // in magnitude is enough to land here.
            t.set(3000, 3000, 1);
        } else if (isTriple()) {
            t.assign(toVec());
        }
    }

    /**
     * Builds [x, y] from two real numbers, the pair form that toVec2 and writeTo accept.
     */
    public static ComplexMatrix pairOf(double x, double y) {
        ComplexMatrix c = new ComplexMatrix();
        c.add(new Complex(x));
        c.add(new Complex(y));
        return c;
    }
}
