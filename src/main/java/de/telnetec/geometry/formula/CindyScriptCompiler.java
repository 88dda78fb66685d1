/*
 * Turns CindyScript source text into a tree of ScriptValue nodes. parse strips white space and //
 * comments outside string literals, then parseExpression recursively splits the text at the
 * loosest top-level operator from operatorPriorities, or takes apart brackets, function calls and
 * atoms; parseFunctionCall, parseList, parseDot and parseDefinition each call back into
 * parseExpression for their parts. Operators become CindyFunction nodes through createOperator,
 * and named calls are looked up in the static functionClasses table by an overload key of name and
 * argument count, or become UserFunction entries in the per-instance variableTable. Failures come
 * back as ParseError nodes (type 12) whose offsets are shifted at each level and finally mapped
 * back to the unstripped input by markRange. init must run before parse, because it creates
 * variableTable.
 */
package de.telnetec.geometry.formula;

import app.construction.ApproxEqualOperator;
import app.construction.ApproxGreaterOrEqualOperator;
import app.construction.ApproxGreaterThanOperator;
import app.construction.ApproxNotEqualOperator;
import app.construction.AssignNoCopyOperator;
import app.construction.AssignOperator;
import app.construction.CindyFunction;
import app.construction.ColonOperator;
import app.construction.CommaOperator;
import app.construction.Construction;
import app.construction.DegreeOperator;
import app.construction.ScriptCanvas;
import app.construction.EmptyValue;
import app.construction.EqualOperator;
import app.construction.EqualsOperator;
import app.construction.ExactEqualOperator;
import app.construction.Expression;
import app.construction.FactorialOperator;
import app.construction.GreaterOrEqualFunction;
import app.construction.LessEqualOperator;
import app.construction.LessOrEqualOperator;
import app.construction.LessThanOperator;
import app.construction.ListValue;
import org.apache.log4j.Logger;
import app.construction.NotEqualOperator;
import app.construction.NumberValue;
import app.construction.ParseError;
import app.construction.ParseSupport;
import app.construction.PropertyAccess;
import app.construction.RangeOperator;
import app.construction.ScriptHost;
import app.construction.ScriptValue;
import app.construction.SemicolonOperator;
import app.construction.GreaterFunction;
import app.construction.StrictLessThanOperator;
import app.construction.StringValue;
import app.construction.SumFunction;
import app.construction.UserFunction;
import app.construction.UserFunctionCall;
import app.construction.VariableTable;
import app.construction.ArithmeticOpFunction;
import app.construction.Variable;
import app.construction.ListIntersectFunction;
import app.construction.PowerFunction;
import app.construction.DivideFunction;
import app.construction.ListDifferenceFunction;
import app.construction.FunctionCall;
import app.construction.PrependOperator;
import app.construction.ListJoinOperator;
import app.construction.TakeOperator;
import app.construction.OrOperator;
import app.construction.ConcatFunction;
import app.construction.SumNode;
import app.construction.ArithmeticFunction;
import app.construction.AndOperator;

import de.telnetec.ports.Dispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Extends ScriptHost, whose inherited dispatcher field backs getDocument, getEngine, getCanvas and
 * getDispatcher. The operator and function tables are static and shared by every instance, while
 * variableTable belongs to one instance.
 */
public class CindyScriptCompiler extends ScriptHost {
    /**
     * Debug output throughout is wrapped in isDebugEnabled, so the messages, some of which build
     * substrings of the input, are only assembled when debug logging is on.
     */
    private static final Logger logger = Logger.getLogger("de.telnetec.geometry.formula.CindyScriptCompiler");

    /**
     * Maps an overload key (lowercase name, '.', argument count, as built by overloadKey) to the
     * Class that implements that builtin. resolveFunction instantiates the class reflectively for
     * each call site, so every parsed call gets its own node. Filled once by initFunctionTable
     * from the static initializer.
     */
    public static HashMap functionClasses = new HashMap();

    /**
     * Names with any non-null value here are looked up under the zero-argument key whatever the
     * call's argument count; only presence is tested, and the stored "*" is never read in this
     * class. Example: local(a,b) resolves to "local.0".
     */
    public static HashMap wildcardNames = new HashMap();

    /**
     * Operator symbol to priority. A larger number binds more loosely, because parseExpression
     * splits at the top-level operator with the largest value. Symbols of one, two and three
     * characters share the map, and the scan tries the three-character form first.
     */
    private static HashMap operatorPriorities = new HashMap();

    /**
     * '|' appears in both openBrackets and closeBrackets; each scanner decides its role with an
     * inPipes flag, so a '|' opens when no pipe group is open and closes when one is. A '|' met
     * inside a pipe group therefore always closes it.
     */
    private static String openBrackets = "([{|";

    private static String closeBrackets = ")]}|";

    /**
     * A closing bracket is accepted only if the newest open bracket followed by it is a substring
     * of this string. Because the first character of the pair is always an opening bracket, only
     * (), [], {} and || match.
     */
    private static String bracketPairs = "()[]{}||";

    /**
     * Only ASCII digits count in isDigits, so number literals carry no sign or exponent; a leading
     * minus is parsed as the binary '-' with an empty left side.
     */
    private static String digits = "0123456789";

    private static char decimalPoint = '.';

    /**
     * Toggles string mode in every scanner. There is no escape, so a string literal cannot contain
     * this character.
     */
    private static char quoteChar = '"';

    /**
     * With tabChar and spaceChar, the only characters that parse removes outside strings; carriage
     * returns and other white space are copied through.
     */
    private static char newlineChar = '\n';

    private static char tabChar = '\t';

    private static char spaceChar = ' ';

    /**
     * Per-instance table of variables and user functions, created by init. When a document is
     * present, parseAtom returns the stored Variable for a known name, so equal names share one
     * node, and resolveFunction looks user functions up here before builtins.
     */
    public VariableTable variableTable;

    public Hashtable attributeCache = new Hashtable();

    static {
        // Static steps run in textual order, and the Class fields declared further down have no
        // initializers, so the values cached by initFunctionTable survive; giving those fields an
        // explicit initializer would reset them after the table is built.
        initPriorities();
        initFunctionTable();
        // functionList and ruleList are declared later without initializers, so these two
        // assignments are what they hold after class initialization.
        functionList = new Vector();
        ruleList = new Vector();
    }

    /**
     * Priorities decide how flat text is split. With '+' at 200 and '*' at 100, a+b*c splits at
     * '+' first, giving a + (b*c); with ';' at 500, a:=1;b:=2 splits at ';' before either ':='.
     * Equal priorities split at the rightmost occurrence, so 8-4-2 becomes (8-4)-2.
     */
    private static void initPriorities() {
        // ':' binds tightest and '.' next. '.' also occurs inside decimals such as 1.5, which
        // parseDot handles by first retrying the whole text as a number.
        operatorPriorities.put(":", new Integer(20));
        operatorPriorities.put(".", new Integer(25));
        operatorPriorities.put("°", new Integer(25));
        operatorPriorities.put("_", new Integer(50));
        operatorPriorities.put("^", new Integer(50));
        operatorPriorities.put("*", new Integer(100));
        operatorPriorities.put("/", new Integer(100));
        operatorPriorities.put("+", new Integer(200));
        operatorPriorities.put("-", new Integer(200));
        // '!' shares the priority of '+' and '-'. The two-character '!=' is matched before it
        // because longer symbols are tried first. In 5! the right operand is the empty string and
        // parses to EmptyValue.INSTANCE.
        operatorPriorities.put("!", new Integer(200));
        operatorPriorities.put("==", new Integer(300));
        operatorPriorities.put("~=", new Integer(300));
        operatorPriorities.put("~<", new Integer(300));
        operatorPriorities.put("~>", new Integer(300));
        operatorPriorities.put("=:=", new Integer(300));
        operatorPriorities.put(">=", new Integer(300));
        operatorPriorities.put("<=", new Integer(300));
        operatorPriorities.put("~>=", new Integer(300));
        operatorPriorities.put("~<=", new Integer(300));
        operatorPriorities.put(">", new Integer(300));
        operatorPriorities.put("<", new Integer(300));
        operatorPriorities.put("<>", new Integer(300));
        operatorPriorities.put("&", new Integer(350));
        operatorPriorities.put("%", new Integer(350));
        operatorPriorities.put("!=", new Integer(350));
        operatorPriorities.put("~!=", new Integer(350));
        operatorPriorities.put("..", new Integer(350));
        operatorPriorities.put("++", new Integer(370));
        operatorPriorities.put("--", new Integer(370));
        operatorPriorities.put("~~", new Integer(370));
        operatorPriorities.put(":>", new Integer(370));
        operatorPriorities.put("<:", new Integer(370));
        // '=' shares priority 400 with ':=', ':=_' and '->'. Splits at ':=' and '->' are routed by
        // parseExpression to parseDefinition and parseUnaryModifier; the others go through
        // createOperator.
        operatorPriorities.put("=", new Integer(400));
        operatorPriorities.put(":=", new Integer(400));
        operatorPriorities.put(":=_", new Integer(400));
        operatorPriorities.put("->", new Integer(400));
        // ',' and ';' are the loosest, so a top-level comma list or statement sequence is split
        // before anything else: x=y,z becomes (x=y),z.
        operatorPriorities.put(",", new Integer(500));
        operatorPriorities.put(";", new Integer(500));
    }

    /**
     * Builds the infix node for a split symbol. At most one branch matches, since the symbols all
     * differ; the node gets [left, right] as arguments plus the symbol as its operator name. The
     * same classes serve named functions in initFunctionTable, so a+b and add(a,b) build the same
     * node type.
     */
    private ScriptValue createOperator(String symbol, ScriptValue left, ScriptValue right) {
        CindyFunction op = null;
        if (symbol.equals("+"))
            op = new ArithmeticFunction(this);
        if (symbol.equals("*"))
            op = new ArithmeticOpFunction(this);
        // A leading minus, as in -3, arrives here with EmptyValue.INSTANCE as left, because
        // parseExpression returns that for the empty text before the '-'.
        if (symbol.equals("-"))
            op = new SumNode(this);
        if (symbol.equals("/"))
            op = new DivideFunction(this);
        if (symbol.equals("^"))
            op = new PowerFunction(this);
        if (symbol.equals("°"))
            op = new DegreeOperator(this);
        if (symbol.equals(","))
            op = new CommaOperator(this);
        if (symbol.equals("=="))
            op = new EqualOperator(this);
        if (symbol.equals("~="))
            op = new ApproxEqualOperator(this);
        if (symbol.equals("~<"))
            op = new LessThanOperator(this);
        if (symbol.equals("~>"))
            op = new ApproxGreaterThanOperator(this);
        if (symbol.equals("=:="))
            op = new ExactEqualOperator(this);
        if (symbol.equals(">"))
            op = new GreaterFunction(this);
        if (symbol.equals("<"))
            op = new StrictLessThanOperator(this);
        if (symbol.equals(">="))
            op = new GreaterOrEqualFunction(this);
        if (symbol.equals("~>="))
            op = new ApproxGreaterOrEqualOperator(this);
        if (symbol.equals("<="))
            op = new LessOrEqualOperator(this);
        if (symbol.equals("~<="))
            op = new LessEqualOperator(this);
        if (symbol.equals("!="))
            op = new NotEqualOperator(this);
        if (symbol.equals("~!="))
            op = new ApproxNotEqualOperator(this);
        if (symbol.equals("="))
            op = new EqualsOperator(this);
        // Reached only through parseDefinition, after the left side has been accepted as a
        // Variable or a definable call.
        if (symbol.equals(":="))
            op = new AssignOperator(this);
        if (symbol.equals(":=_"))
            op = new AssignNoCopyOperator(this);
        if (symbol.equals("&"))
            op = new AndOperator(this);
        if (symbol.equals("%"))
            op = new OrOperator(this);
        if (symbol.equals(";"))
            op = new SemicolonOperator(this);
        if (symbol.equals("_"))
            op = new TakeOperator(this);
        if (symbol.equals(":"))
            op = new ColonOperator(this);
        if (symbol.equals("!"))
            op = new FactorialOperator(this);
        if (symbol.equals(".."))
            op = new RangeOperator(this);
        if (symbol.equals("++"))
            op = new ListJoinOperator(this);
        if (symbol.equals(":>"))
            op = new ConcatFunction(this);
        if (symbol.equals("<:"))
            op = new PrependOperator(this);
        if (symbol.equals("--"))
            op = new ListDifferenceFunction(this);
        if (symbol.equals("~~"))
            op = new ListIntersectFunction(this);

        // Each node receives a newly built two-element list, so no two operator nodes are handed
        // the same list object; the infix flag is set only on this path, not for named calls.
        if (op != null) {
            ArrayList args = new ArrayList();
            args.add(left);
            args.add(right);
            op.setArgs(args);
            op.setOperatorName(symbol);
            op.setInfix(true);
            return op;
        }
        // Callers get EmptyValue.INSTANCE rather than null when no branch matched, so the result
        // can be used without a null check.
        return EmptyValue.INSTANCE;
    }

    /**
     * Every entry uses the same lazy pattern: the static Class field is loaded with loadClass only
     * if still null, then stored under its overload key. Where two keys share a field, as perp.2
     * and perpendicular.2 share perpClass, the second line reuses what the first loaded and its
     * own class-name string is never read; pointing an alias at another class needs its own field.
     */
    private static void initFunctionTable() {
        // The count in the key is the number of normal arguments at the call site: sqrt(x) looks
        // up "sqrt.1", while sqrt(x,y) finds no entry and becomes a user function call.
        functionClasses.put(overloadKey("sqrt", 1), sqrtClass == null ? (sqrtClass =
                loadClass("app.construction.SqrtFunction")) : sqrtClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("abs", 1), absClass == null ? (absClass =
                loadClass("app.construction.AbsFunction")) : absClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("exp", 1), expClass == null ? (expClass =
                loadClass("app.construction.ExpFunction")) : expClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("log", 1), logClass == null ? (logClass =
                loadClass("app.construction.LogFunction")) : logClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("sin", 1), sinClass == null ? (sinClass =
                loadClass("app.construction.SinFunction")) : sinClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("cos", 1), cosClass == null ? (cosClass =
                loadClass("app.construction.CosFunction")) : cosClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("tan", 1), tanClass == null ? (tanClass =
                loadClass("app.construction.TanFunction")) : tanClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("arccos", 1), arccosClass == null ? (arccosClass =
                loadClass("app.construction.ArccosFunction")) : arccosClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("arcsin", 1), arcsinClass == null ? (arcsinClass =
                loadClass("app.construction.ArcsinFunction")) : arcsinClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("arctan", 1), arctanClass == null ? (arctanClass =
                loadClass("app.construction.ArctanFunction")) : arctanClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("arctan2", 2), arctan2Class == null ? (arctan2Class =
                loadClass("app.construction.Arctan2Function")) : arctan2Class); //$NON-NLS-1$
        // add, sub, mult, div and pow load the classes createOperator uses for '+', '-', '*', '/'
        // and '^'. The named form differs only in its operator name, which is the head as written,
        // and in lacking the infix flag.
        functionClasses.put(overloadKey("add", 2), addClass == null ? (addClass =
                loadClass("app.construction.ArithmeticFunction")) : addClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("sub", 2), subClass == null ? (subClass =
                loadClass("app.construction.SumNode")) : subClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("mult", 2), multClass == null ? (multClass =
                loadClass("app.construction.ArithmeticOpFunction")) : multClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("div", 2), divClass == null ? (divClass =
                loadClass("app.construction.DivideFunction")) : divClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("pow", 2), powClass == null ? (powClass =
                loadClass("app.construction.PowerFunction")) : powClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("re", 1), reClass == null ? (reClass =
                loadClass("app.construction.UnwrapFunction")) : reClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("conjugate", 1), conjugateClass == null ? (conjugateClass =
                loadClass("app.construction.NegateFunction")) : conjugateClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("im", 1), imClass == null ? (imClass =
                loadClass("app.construction.ImagPartFunction")) : imClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("round", 1), roundClass == null ? (roundClass =
                loadClass("app.construction.RoundFunction")) : roundClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("floor", 1), floorClass == null ? (floorClass =
                loadClass("app.construction.FloorFunction")) : floorClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("ceil", 1), ceilClass == null ? (ceilClass =
                loadClass("app.construction.CeilFunction")) : ceilClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("mod", 2), modClass == null ? (modClass =
                loadClass("app.construction.ComplexModFunction")) : modClass); //$NON-NLS-1$
        // random with one argument and random with none are separate keys loading different
        // classes; resolveFunction chooses between them by counting normal arguments.
        functionClasses.put(overloadKey("random", 1), randomClass == null ? (randomClass =
                loadClass("app.construction.RandomRangeFunction")) : randomClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("randominteger", 1),
                randomIntegerClass == null ? (randomIntegerClass = loadClass("app.construction.RandomIntegerFunction")) //$NON-NLS-1$
                : randomIntegerClass);
        // randomint is an alias of randominteger through the shared randomIntegerClass field.
        functionClasses.put(overloadKey("randomint", 1), randomIntegerClass == null ? (randomIntegerClass = loadClass("app.construction.RandomIntegerFunction")) //$NON-NLS-1$
                        : randomIntegerClass);
        functionClasses.put(overloadKey("seedrandom", 1), seedRandomClass == null ? (seedRandomClass = loadClass("app.construction.SeedRandomFunction")) //$NON-NLS-1$
                        : seedRandomClass);
        functionClasses.put(overloadKey("random", 0), randomNoArgClass == null ? (randomNoArgClass = loadClass("app.construction.RandomFunction")) //$NON-NLS-1$
                        : randomNoArgClass);
        functionClasses.put(overloadKey("randombool", 0), randomBoolClass == null ? (randomBoolClass = loadClass("app.construction.RandomBoolFunction")) //$NON-NLS-1$
                        : randomBoolClass);
        functionClasses.put(overloadKey("randomnormal", 0), randomNormalClass == null ? (randomNormalClass = loadClass("app.construction.GaussianNoiseFunction")) //$NON-NLS-1$
                        : randomNormalClass);
        functionClasses.put(overloadKey("dist", 2), distClass == null ? (distClass =
                loadClass("app.construction.ComplexArithmetic")) : distClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("perp", 2), perpClass == null ? (perpClass =
                loadClass("app.construction.PerpendicularFunction")) : perpClass); //$NON-NLS-1$
        // perpendicular.2 reuses perpClass, already filled by perp.2 above.
        functionClasses.put(overloadKey("perpendicular", 2), perpClass == null ? (perpClass =
                loadClass("app.construction.PerpendicularFunction")) : perpClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("parallel", 2), parallelClass == null ? (parallelClass =
                loadClass("app.construction.CrossFunction")) : parallelClass); //$NON-NLS-1$
        // para.2 reuses parallelClass, already filled by parallel.2.
        functionClasses.put(overloadKey("para", 2), parallelClass == null ? (parallelClass =
                loadClass("app.construction.CrossFunction")) : parallelClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("meet", 2), meetClass == null ? (meetClass =
                loadClass("app.construction.MeetFunction")) : meetClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("join", 2), joinClass == null ? (joinClass =
                loadClass("app.construction.JoinFunction")) : joinClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("area", 3), areaClass == null ? (areaClass =
                loadClass("app.construction.AreaFunction")) : areaClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("complex", 1), complexClass == null ? (complexClass =
                loadClass("app.construction.ComplexFromPairFunction")) : complexClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("gauss", 1), gaussClass == null ? (gaussClass =
                loadClass("app.construction.ComplexPointFunction")) : gaussClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("line", 1), lineClass == null ? (lineClass =
                loadClass("app.construction.ToLineFunction")) : lineClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("point", 1), pointClass == null ? (pointClass =
                loadClass("app.construction.ToPointFunction")) : pointClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("geotype", 1), geotypeClass == null ? (geotypeClass =
                loadClass("app.construction.GeoTypeFunction")) : geotypeClass); //$NON-NLS-1$
        // perp.1 and perpendicular.1 use perpendicularClass, a field separate from perpClass, so
        // the one- and two-argument forms can load different classes.
        functionClasses.put(overloadKey("perp", 1), perpendicularClass == null ? (perpendicularClass =
                loadClass("app.construction.PerpendicularVectorFunction")) : perpendicularClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("perpendicular", 1),
                perpendicularClass == null ? (perpendicularClass = loadClass("app.construction.PerpendicularVectorFunction")) //$NON-NLS-1$
                : perpendicularClass);
        // det with three arguments and det with one (further down) are separate keys with separate
        // classes.
        functionClasses.put(overloadKey("det", 3), det3Class == null ? (det3Class =
                loadClass("app.construction.Determinant3Function")) : det3Class); //$NON-NLS-1$
        functionClasses.put(overloadKey("cross", 2), crossClass == null ? (crossClass =
                loadClass("app.construction.CrossProductFunction")) : crossClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("crossratio", 4), crossRatioClass == null ? (crossRatioClass =
                loadClass("app.construction.CrossRatioFunction")) : crossRatioClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("isinteger", 1), isIntegerClass == null ? (isIntegerClass =
                loadClass("app.construction.IsIntegerFunction")) : isIntegerClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("isreal", 1), isRealClass == null ? (isRealClass =
                loadClass("app.construction.IsRealFunction")) : isRealClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("iscomplex", 1), isComplexClass == null ? (isComplexClass =
                loadClass("app.construction.IsComplexFunction")) : isComplexClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("iseven", 1), isEvenClass == null ? (isEvenClass =
                loadClass("app.construction.IsEvenFunction")) : isEvenClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("isodd", 1), isOddClass == null ? (isOddClass =
                loadClass("app.construction.IsOddFunction")) : isOddClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("isstring", 1), isStringClass == null ? (isStringClass =
                loadClass("app.construction.IsStringFunction")) : isStringClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("ismatrix", 1), isMatrixClass == null ? (isMatrixClass =
                loadClass("app.construction.DefinedCheckFunction")) : isMatrixClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("islist", 1), isListClass == null ? (isListClass =
                loadClass("app.construction.IsListFunction")) : isListClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("isnumbervector", 1),
                isNumberVectorClass == null ? (isNumberVectorClass = loadClass("app.construction.IsNumberVectorFunction")) //$NON-NLS-1$
                : isNumberVectorClass);
        functionClasses.put(overloadKey("isnumbermatrix", 1),
                isNumberMatrixClass == null ? (isNumberMatrixClass = loadClass("app.construction.IsEmptyCommand")) //$NON-NLS-1$
                : isNumberMatrixClass);
        functionClasses.put(overloadKey("isgeometric", 1), isGeometricClass == null ? (isGeometricClass =
                loadClass("app.construction.IsGeometricFunction")) : isGeometricClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("isselected", 1), isSelectedClass == null ? (isSelectedClass =
                loadClass("app.construction.IsSelectedFunction")) : isSelectedClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("ispoint", 1), isPointClass == null ? (isPointClass =
                loadClass("app.construction.IsPointFunction")) : isPointClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("isline", 1), isLineClass == null ? (isLineClass =
                loadClass("app.construction.IsLineFunction")) : isLineClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("isconic", 1), isConicClass == null ? (isConicClass =
                loadClass("app.construction.IsConicFunction")) : isConicClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("iscircle", 1), isCircleClass == null ? (isCircleClass =
                loadClass("app.construction.IsCircleFunction")) : isCircleClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("ismass", 1), isMassClass == null ? (isMassClass =
                loadClass("app.construction.IsMassFunction")) : isMassClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("issun", 1), isSunClass == null ? (isSunClass =
                loadClass("app.construction.IsSunFunction")) : isSunClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("isspring", 1), isSpringClass == null ? (isSpringClass =
                loadClass("app.construction.IsSpringFunction")) : isSpringClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("isundefined", 1), isUndefinedClass == null ? (isUndefinedClass =
                loadClass("app.construction.IsUndefinedFunction")) : isUndefinedClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("isinport", 1), isInPortClass == null ? (isInPortClass =
                loadClass("app.construction.IsInPortFunction")) : isInPortClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("element", 1), elementClass == null ? (elementClass =
                loadClass("app.construction.ElementLookupFunction")) : elementClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("incidences", 1), incidencesClass == null ? (incidencesClass =
                loadClass("app.construction.ElementListFunction")) : incidencesClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("text", 1), textClass == null ? (textClass =
                loadClass("app.construction.ToTextFunction")) : textClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("parse", 1), parseClass == null ? (parseClass =
                loadClass("app.construction.ParseFunction")) : parseClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("substring", 3), substringClass == null ? (substringClass =
                loadClass("app.construction.SubstringFunction")) : substringClass); //$NON-NLS-1$
        // replace with three arguments and with two load different classes; the argument count
        // alone selects between them.
        functionClasses.put(overloadKey("replace", 3), replaceAllClass == null ? (replaceAllClass =
                loadClass("app.construction.StringReplaceFunction")) : replaceAllClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("replace", 2), replaceClass == null ? (replaceClass =
                loadClass("app.construction.StringRulesReplaceFunction")) : replaceClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("tokenize", 2), tokenizeClass == null ? (tokenizeClass =
                loadClass("app.construction.TokenizeFunction")) : tokenizeClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("indexof", 2), indexOfClass == null ? (indexOfClass =
                loadClass("app.construction.StringPositionFunction")) : indexOfClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("indexof", 3), indexOfFromClass == null ? (indexOfFromClass =
                loadClass("app.construction.StringIndexOfFunction")) : indexOfFromClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("not", 1), notClass == null ? (notClass =
                loadClass("app.construction.NotFunction")) : notClass); //$NON-NLS-1$
        // and(a,b) and or(a,b) load the classes used by the infix '&' and '%'.
        functionClasses.put(overloadKey("and", 2), andClass == null ? (andClass =
                loadClass("app.construction.AndOperator")) : andClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("or", 2), orClass == null ? (orClass =
                loadClass("app.construction.OrOperator")) : orClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("xor", 2), xorClass == null ? (xorClass =
                loadClass("app.construction.XorOperator")) : xorClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("red", 1), redClass == null ? (redClass =
                loadClass("app.construction.RedFunction")) : redClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("green", 1), greenClass == null ? (greenClass =
                loadClass("app.construction.GreenFunction")) : greenClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("blue", 1), blueClass == null ? (blueClass =
                loadClass("app.construction.BlueFunction")) : blueClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("gray", 1), grayClass == null ? (grayClass =
                loadClass("app.construction.ClampedComplexFunction")) : grayClass); //$NON-NLS-1$
        // grey.1 reuses grayClass, already filled by gray.1.
        functionClasses.put(overloadKey("grey", 1), grayClass == null ? (grayClass =
                loadClass("app.construction.ClampedComplexFunction")) : grayClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("hue", 1), hueClass == null ? (hueClass =
                loadClass("app.construction.HueFunction")) : hueClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("repaint", 0), repaintClass == null ? (repaintClass =
                loadClass("app.construction.RepaintFunction")) : repaintClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("draw", 1), drawClass == null ? (drawClass =
                loadClass("app.construction.GeometryBuilder")) : drawClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("drawall", 1), drawAllClass == null ? (drawAllClass =
                loadClass("app.construction.DrawAllFunction")) : drawAllClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("connect", 1), connectClass == null ? (connectClass =
                loadClass("app.construction.ConnectFunction")) : connectClass); //$NON-NLS-1$
        // draw with two arguments loads a different class than draw with one.
        functionClasses.put(overloadKey("draw", 2), drawPairClass == null ? (drawPairClass =
                loadClass("app.construction.LineStyleFunction")) : drawPairClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("drawpolygon", 1),
                drawPolygonClass == null ? (drawPolygonClass = loadClass("app.construction.PolygonFunction")) //$NON-NLS-1$
                : drawPolygonClass);
        // drawpoly.1 reuses drawPolygonClass, already filled by drawpolygon.1.
        functionClasses.put(overloadKey("drawpoly", 1), drawPolygonClass == null ? (drawPolygonClass = loadClass("app.construction.PolygonFunction")) //$NON-NLS-1$
                        : drawPolygonClass);
        functionClasses.put(overloadKey("pointsize", 1), pointSizeClass == null ? (pointSizeClass =
                loadClass("app.construction.PointSizeFunction")) : pointSizeClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("linesize", 1), lineSizeClass == null ? (lineSizeClass =
                loadClass("app.construction.LineSizeFunction")) : lineSizeClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("textsize", 1), textSizeClass == null ? (textSizeClass =
                loadClass("app.construction.TextSizeFunction")) : textSizeClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("pointcolor", 1), pointColorClass == null ? (pointColorClass =
                loadClass("app.construction.PointColorFunction")) : pointColorClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("linecolor", 1), lineColorClass == null ? (lineColorClass =
                loadClass("app.construction.LineColorFunction")) : lineColorClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("textcolor", 1), textColorClass == null ? (textColorClass =
                loadClass("app.construction.TextColorFunction")) : textColorClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("color", 1), colorClass == null ? (colorClass =
                loadClass("app.construction.DrawColorFunction")) : colorClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("alpha", 1), alphaClass == null ? (alphaClass =
                loadClass("app.construction.AlphaFunction")) : alphaClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("gsave", 0), gsaveClass == null ? (gsaveClass =
                loadClass("app.construction.SaveStateFunction")) : gsaveClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("grestore", 0), grestoreClass == null ? (grestoreClass =
                loadClass("app.construction.RestoreStateFunction")) : grestoreClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("plot", 1), plotClass == null ? (plotClass =
                loadClass("app.construction.FunctionPlotter")) : plotClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("plot", 2), plotRangeClass == null ? (plotRangeClass =
                loadClass("app.construction.VariablePlotter")) : plotRangeClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("colorplot", 3), colorPlotClass == null ? (colorPlotClass =
                loadClass("app.construction.ColorRegionTool")) : colorPlotClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("drawtext", 2), drawTextClass == null ? (drawTextClass =
                loadClass("app.construction.TextStyleFunction")) : drawTextClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("drawtable", 2), drawTableClass == null ? (drawTableClass =
                loadClass("app.construction.TableFunction")) : drawTableClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("drawcurves", 2), drawCurvesClass == null ? (drawCurvesClass =
                loadClass("app.construction.HistoryPlot")) : drawCurvesClass); //$NON-NLS-1$
        // drawforces with one argument and with none load the same class through two fields, so
        // that class receives either zero or one normal argument.
        functionClasses.put(overloadKey("drawforces", 1),
                drawForcesArgClass == null ? (drawForcesArgClass = loadClass("app.construction.DrawForcesFunction")) //$NON-NLS-1$
                : drawForcesArgClass);
        functionClasses.put(overloadKey("drawforces", 0), drawForcesClass == null ? (drawForcesClass =
                loadClass("app.construction.DrawForcesFunction")) : drawForcesClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("drawfield", 1), drawFieldClass == null ? (drawFieldClass =
                loadClass("app.construction.NeedleField")) : drawFieldClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("drawfieldcomplex", 1),
                drawFieldComplexClass == null ? (drawFieldComplexClass = loadClass("app.construction.ComplexIterateFunction")) //$NON-NLS-1$
                : drawFieldComplexClass);
        functionClasses.put(overloadKey("translate", 1), translateClass == null ? (translateClass =
                loadClass("app.construction.TranslateFunction")) : translateClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("rotate", 1), rotateClass == null ? (rotateClass =
                loadClass("app.construction.ComplexMatrixFunction")) : rotateClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("scale", 1), scaleClass == null ? (scaleClass =
                loadClass("app.construction.ScaleFunction")) : scaleClass); //$NON-NLS-1$
        // setbasis with one to four arguments maps to four different classes, one per count.
        functionClasses.put(overloadKey("setbasis", 1), setBasis1Class == null ? (setBasis1Class =
                loadClass("app.construction.MatrixOperation")) : setBasis1Class); //$NON-NLS-1$
        functionClasses.put(overloadKey("setbasis", 2), setBasis2Class == null ? (setBasis2Class =
                loadClass("app.construction.TwoPointTransformFunction")) : setBasis2Class); //$NON-NLS-1$
        functionClasses.put(overloadKey("setbasis", 3), setBasis3Class == null ? (setBasis3Class =
                loadClass("app.construction.ThreePointTransformFunction")) : setBasis3Class); //$NON-NLS-1$
        functionClasses.put(overloadKey("setbasis", 4), setBasis4Class == null ? (setBasis4Class =
                loadClass("app.construction.FourPointTransformFunction")) : setBasis4Class); //$NON-NLS-1$
        // if with three arguments and if with two are different keys loading different classes.
        functionClasses.put(overloadKey("if", 3), ifElseClass == null ? (ifElseClass =
                loadClass("app.construction.IfElseFunction")) : ifElseClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("if", 2), ifClass == null ? (ifClass =
                loadClass("app.construction.ConditionalFunction")) : ifClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("trigger", 2), triggerClass == null ? (triggerClass =
                loadClass("app.construction.TriggerFunction")) : triggerClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("while", 2), whileClass == null ? (whileClass =
                loadClass("app.construction.WhileOperation")) : whileClass); //$NON-NLS-1$
        // repeat with two and with three arguments load different classes.
        functionClasses.put(overloadKey("repeat", 2), repeatClass == null ? (repeatClass =
                loadClass("app.construction.RangeLoop")) : repeatClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("repeat", 3), repeatCountClass == null ? (repeatCountClass =
                loadClass("app.construction.VariableRangeLoop")) : repeatCountClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("forall", 2), forallClass == null ? (forallClass =
                loadClass("app.construction.ListCommand")) : forallClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("forall", 3), forallFilterClass == null ? (forallFilterClass =
                loadClass("app.construction.OptionalArgCommand")) : forallFilterClass); //$NON-NLS-1$
        // createvar is not a wildcard name, so only createvar with exactly one argument reaches
        // the builtin; createvar(a,b) looks up "createvar.2", finds nothing and becomes a user
        // function call.
        functionClasses.put(overloadKey("createvar", 1), createVarClass == null ? (createVarClass =
                loadClass("app.construction.LocalVariablesFunction")) : createVarClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("removevar", 1), removeVarClass == null ? (removeVarClass =
                loadClass("app.construction.ReleaseVariablesFunction")) : removeVarClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("module", 2), moduleClass == null ? (moduleClass =
                loadClass("app.construction.ModuleFunction")) : moduleClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("eval", 1), evalClass == null ? (evalClass =
                loadClass("app.construction.EvalFunction")) : evalClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("d", 2), dClass == null ? (dClass =
                loadClass("app.construction.DerivativeFunction")) : dClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("tangent", 2), tangentClass == null ? (tangentClass =
                loadClass("app.construction.TangentFunction")) : tangentClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("moveto", 2), moveToClass == null ? (moveToClass =
                loadClass("app.construction.MoveToFunction")) : moveToClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("clear", 1), clearArgClass == null ? (clearArgClass =
                loadClass("app.construction.ClearVariableFunction")) : clearArgClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("clear", 0), clearClass == null ? (clearClass =
                loadClass("app.construction.ClearAllFunction")) : clearClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("load", 1), loadScriptClass == null ? (loadScriptClass =
                loadClass("app.construction.LoadFunction")) : loadScriptClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("import", 1), importClass == null ? (importClass =
                loadClass("app.construction.ImportFunction")) : importClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("setdirectory", 1), setDirectoryClass == null ? (setDirectoryClass =
                loadClass("app.construction.SetDirectoryFunction")) : setDirectoryClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("resetclock", 0), resetClockClass == null ? (resetClockClass =
                loadClass("app.construction.ResetClockFunction")) : resetClockClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("seconds", 0), secondsClass == null ? (secondsClass =
                loadClass("app.construction.SecondsFunction")) : secondsClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("simulationtime", 0), simulationTimeClass == null ? (simulationTimeClass =
                loadClass("app.construction.SimulationTimeFunction")) : simulationTimeClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("time", 0), timeClass == null ? (timeClass =
                loadClass("app.construction.TimeFunction")) : timeClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("date", 0), dateClass == null ? (dateClass =
                loadClass("app.construction.DateFunction")) : dateClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("locusdata", 1), locusDataClass == null ? (locusDataClass =
                loadClass("app.construction.CurveSampler")) : locusDataClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("amsdata", 0), amsDataClass == null ? (amsDataClass =
                loadClass("app.construction.AmsDataFunction")) : amsDataClass); //$NON-NLS-1$
        // local and release are registered only at arity 0 and listed in wildcardNames, so
        // local(a,b,c) resolves to "local.0" and the instance receives all three normal arguments.
        functionClasses.put(overloadKey("local", 0), localClass == null ? (localClass =
                loadClass("app.construction.LocalVariablesFunction")) : localClass); //$NON-NLS-1$
        wildcardNames.put("local", "*");
        functionClasses.put(overloadKey("release", 0), releaseClass == null ? (releaseClass =
                loadClass("app.construction.ReleaseVariablesFunction")) : releaseClass); //$NON-NLS-1$
        wildcardNames.put("release", "*");
        functionClasses.put(overloadKey("addforce", 2), addForceClass == null ? (addForceClass =
                loadClass("app.construction.AddForceFunction")) : addForceClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("setforce", 2), setForceClass == null ? (setForceClass =
                loadClass("app.construction.SetForceFunction")) : setForceClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("format", 2), formatClass == null ? (formatClass =
                loadClass("app.construction.NumberFormatFunction")) : formatClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("guess", 1), guessClass == null ? (guessClass =
                loadClass("app.construction.GuessFunction")) : guessClass); //$NON-NLS-1$
        // pslq.1 reuses guessClass, already filled by guess.1.
        functionClasses.put(overloadKey("pslq", 1), guessClass == null ? (guessClass =
                loadClass("app.construction.GuessFunction")) : guessClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("freevariables", 1), freeVariablesClass == null ? (freeVariablesClass =
                loadClass("app.construction.FreeVariablesFunction")) : freeVariablesClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("simulation", 0), simulationClass == null ? (simulationClass =
                loadClass("app.construction.SimulationFunction")) : simulationClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("force", 1), forceClass == null ? (forceClass =
                loadClass("app.construction.ForceFunction")) : forceClass); //$NON-NLS-1$
        // append, prepend and concat load the classes used by the infix ':>', '<:' and '++'; take,
        // common and remove below likewise match '_', '~~' and '--'.
        functionClasses.put(overloadKey("append", 2), appendClass == null ? (appendClass =
                loadClass("app.construction.ConcatFunction")) : appendClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("prepend", 2), prependClass == null ? (prependClass =
                loadClass("app.construction.PrependOperator")) : prependClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("concat", 2), concatClass == null ? (concatClass =
                loadClass("app.construction.ListJoinOperator")) : concatClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("length", 1), lengthClass == null ? (lengthClass =
                loadClass("app.construction.LengthFunction")) : lengthClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("take", 2), takeClass == null ? (takeClass =
                loadClass("app.construction.TakeOperator")) : takeClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("common", 2), commonClass == null ? (commonClass =
                loadClass("app.construction.ListIntersectFunction")) : commonClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("contains", 2), containsClass == null ? (containsClass =
                loadClass("app.construction.ContainsFunction")) : containsClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("remove", 2), removeClass == null ? (removeClass =
                loadClass("app.construction.ListDifferenceFunction")) : removeClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("allpoints", 0), allPointsClass == null ? (allPointsClass =
                loadClass("app.construction.PointElementsFunction")) : allPointsClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("allmasses", 0), allMassesClass == null ? (allMassesClass =
                loadClass("app.construction.MassElementsFunction")) : allMassesClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("alllines", 0), allLinesClass == null ? (allLinesClass =
                loadClass("app.construction.LineElementsFunction")) : allLinesClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("allelements", 0), allElementsClass == null ? (allElementsClass =
                loadClass("app.construction.VisibleElementsFunction")) : allElementsClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("allconics", 0), allConicsClass == null ? (allConicsClass =
                loadClass("app.construction.ConicElementsFunction")) : allConicsClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("allcircles", 0), allCirclesClass == null ? (allCirclesClass =
                loadClass("app.construction.CircleElementsFunction")) : allCirclesClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("allsegments", 0), allSegmentsClass == null ? (allSegmentsClass =
                loadClass("app.construction.ElementCollector")) : allSegmentsClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("allsprings", 0), allSpringsClass == null ? (allSpringsClass =
                loadClass("app.construction.SpringElementsFunction")) : allSpringsClass); //$NON-NLS-1$
        // select with two and three arguments load the same class through two fields; the instance
        // receives whichever number of normal arguments the call had. apply, sum, product, max,
        // min, inspect and preference follow the same scheme.
        functionClasses.put(overloadKey("select", 2), select2Class == null ? (select2Class =
                loadClass("app.construction.SelectCommand")) : select2Class); //$NON-NLS-1$
        functionClasses.put(overloadKey("select", 3), select3Class == null ? (select3Class =
                loadClass("app.construction.SelectCommand")) : select3Class); //$NON-NLS-1$
        functionClasses.put(overloadKey("apply", 2), apply2Class == null ? (apply2Class =
                loadClass("app.construction.ApplyCommand")) : apply2Class); //$NON-NLS-1$
        functionClasses.put(overloadKey("apply", 3), apply3Class == null ? (apply3Class =
                loadClass("app.construction.ApplyCommand")) : apply3Class); //$NON-NLS-1$
        functionClasses.put(overloadKey("pairs", 1), pairsClass == null ? (pairsClass =
                loadClass("app.construction.PairsFunction")) : pairsClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("triples", 1), triplesClass == null ? (triplesClass =
                loadClass("app.construction.TriplesFunction")) : triplesClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("consecutive", 1), consecutiveClass == null ? (consecutiveClass =
                loadClass("app.construction.PairCollector")) : consecutiveClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("cycle", 1), cycleClass == null ? (cycleClass =
                loadClass("app.construction.ConsecutivePairs")) : cycleClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("reverse", 1), reverseClass == null ? (reverseClass =
                loadClass("app.construction.ReverseFunction")) : reverseClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("set", 1), setClass == null ? (setClass =
                loadClass("app.construction.DistinctListFunction")) : setClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("sort", 1), sortClass == null ? (sortClass =
                loadClass("app.construction.SortFunction")) : sortClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("sort", 2), sortByClass == null ? (sortByClass =
                loadClass("app.construction.SortedListFunction")) : sortByClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("nil", 0), nilClass == null ? (nilClass =
                loadClass("app.construction.EmptyListFunction")) : nilClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("sum", 1), sumClass == null ? (sumClass =
                loadClass("app.construction.SumCommand")) : sumClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("sum", 2), sumRangeClass == null ? (sumRangeClass =
                loadClass("app.construction.SumCommand")) : sumRangeClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("sum", 3), sumStepClass == null ? (sumStepClass =
                loadClass("app.construction.SumCommand")) : sumStepClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("product", 1), productClass == null ? (productClass =
                loadClass("app.construction.ProductCommand")) : productClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("product", 2), productRangeClass == null ? (productRangeClass =
                loadClass("app.construction.ProductCommand")) : productRangeClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("product", 3), productStepClass == null ? (productStepClass =
                loadClass("app.construction.ProductCommand")) : productStepClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("max", 1), maxClass == null ? (maxClass =
                loadClass("app.construction.MaxCommand")) : maxClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("max", 2), max2Class == null ? (max2Class =
                loadClass("app.construction.MaxCommand")) : max2Class); //$NON-NLS-1$
        functionClasses.put(overloadKey("max", 3), max3Class == null ? (max3Class =
                loadClass("app.construction.MaxCommand")) : max3Class); //$NON-NLS-1$
        functionClasses.put(overloadKey("min", 1), minClass == null ? (minClass =
                loadClass("app.construction.MinCommand")) : minClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("min", 2), min2Class == null ? (min2Class =
                loadClass("app.construction.MinCommand")) : min2Class); //$NON-NLS-1$
        functionClasses.put(overloadKey("min", 3), min3Class == null ? (min3Class =
                loadClass("app.construction.MinCommand")) : min3Class); //$NON-NLS-1$
        functionClasses.put(overloadKey("keys", 1), keysClass == null ? (keysClass =
                loadClass("app.construction.KeysFunction")) : keysClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("matrixrowcolumn", 1),
                matrixRowColumnClass == null ? (matrixRowColumnClass = loadClass("app.construction.MatrixSizeFunction")) //$NON-NLS-1$
                : matrixRowColumnClass);
        functionClasses.put(overloadKey("transpose", 1), transposeClass == null ? (transposeClass =
                loadClass("app.construction.TransposeFunction")) : transposeClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("adj", 1), adjClass == null ? (adjClass =
                loadClass("app.construction.AdjugateFunction")) : adjClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("inverse", 1), inverseClass == null ? (inverseClass =
                loadClass("app.construction.InverseFunction")) : inverseClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("eigenvectors", 1), eigenvectorsClass == null ? (eigenvectorsClass =
                loadClass("app.construction.EigenvectorsFunction")) : eigenvectorsClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("eigenvalues", 1), eigenvaluesClass == null ? (eigenvaluesClass =
                loadClass("app.construction.EigenvaluesFunction")) : eigenvaluesClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("linearsolve", 2), linearSolveClass == null ? (linearSolveClass =
                loadClass("app.construction.LinearSolveFunction")) : linearSolveClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("row", 2), rowClass == null ? (rowClass =
                loadClass("app.construction.MatrixRowFunction")) : rowClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("column", 2), columnClass == null ? (columnClass =
                loadClass("app.construction.ListIndexFunction")) : columnClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("submatrix", 3), subMatrixClass == null ? (subMatrixClass =
                loadClass("app.construction.SubmatrixFunction")) : subMatrixClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("zerovector", 1), zeroVectorClass == null ? (zeroVectorClass =
                loadClass("app.construction.ZeroListFunction")) : zeroVectorClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("zeromatrix", 2), zeroMatrixClass == null ? (zeroMatrixClass =
                loadClass("app.construction.ZeroMatrixFunction")) : zeroMatrixClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("det", 1), det1Class == null ? (det1Class =
                loadClass("app.construction.DeterminantFunction")) : det1Class); //$NON-NLS-1$
        functionClasses.put(overloadKey("rowmatrix", 1), rowMatrixClass == null ? (rowMatrixClass =
                loadClass("app.construction.RowMatrixFunction")) : rowMatrixClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("columnmatrix", 1), columnMatrixClass == null ? (columnMatrixClass =
                loadClass("app.construction.ColumnMatrixFunction")) : columnMatrixClass); //$NON-NLS-1$
        // map is registered at 2, 4, 6 and 8 arguments, all to one class; any other count has no
        // entry and becomes a user function call.
        functionClasses.put(overloadKey("map", 2), map2Class == null ? (map2Class =
                loadClass("app.construction.ProjectiveMapFunction")) : map2Class); //$NON-NLS-1$
        functionClasses.put(overloadKey("map", 4), map4Class == null ? (map4Class =
                loadClass("app.construction.ProjectiveMapFunction")) : map4Class); //$NON-NLS-1$
        functionClasses.put(overloadKey("map", 6), map6Class == null ? (map6Class =
                loadClass("app.construction.ProjectiveMapFunction")) : map6Class); //$NON-NLS-1$
        functionClasses.put(overloadKey("map", 8), map8Class == null ? (map8Class =
                loadClass("app.construction.ProjectiveMapFunction")) : map8Class); //$NON-NLS-1$
        functionClasses.put(overloadKey("pointreflect", 1), pointReflectClass == null ? (pointReflectClass =
                loadClass("app.construction.PointReflectFunction")) : pointReflectClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("linereflect", 1), lineReflectClass == null ? (lineReflectClass =
                loadClass("app.construction.ListToVectorFunction")) : lineReflectClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("java", 1), javaClass == null ? (javaClass =
                loadClass("app.construction.JavaObjectFunction")) : javaClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("curview", 0), curViewClass == null ? (curViewClass =
                loadClass("app.construction.DrawContextFunction")) : curViewClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("curkernel", 0), curKernelClass == null ? (curKernelClass =
                loadClass("app.construction.CurrentKernelFunction")) : curKernelClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("curgraphalgorithm", 0),
                curGraphAlgorithmClass == null ? (curGraphAlgorithmClass = loadClass("app.construction.CurrentGraphAlgorithmFunction")) //$NON-NLS-1$
                : curGraphAlgorithmClass);
        functionClasses.put(overloadKey("adjacencymatrix", 0), adjacencyMatrixClass == null ? (adjacencyMatrixClass =
                loadClass("app.construction.AdjacencyMatrixFunction")) : adjacencyMatrixClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("hermitianproduct", 2), hermitianProductClass == null ? (hermitianProductClass =
                loadClass("app.construction.HermitianProductFunction")) : hermitianProductClass); //$NON-NLS-1$
        // The second spelling reuses hermitianProductClass, already filled by the line above.
        functionClasses.put(overloadKey("hermiteanproduct", 2), hermitianProductClass == null ? (hermitianProductClass =
                loadClass("app.construction.HermitianProductFunction")) : hermitianProductClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("mover", 0), moverClass == null ? (moverClass =
                loadClass("app.construction.ActiveObjectsFunction")) : moverClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("mouse", 0), mouseClass == null ? (mouseClass =
                loadClass("app.construction.CurrentValueFunction")) : mouseClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("key", 0), keyClass == null ? (keyClass =
                loadClass("app.construction.TextFunction")) : keyClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("err", 1), errClass == null ? (errClass =
                loadClass("app.construction.PrintFunction2")) : errClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("clearconsole", 0), clearConsoleClass == null ? (clearConsoleClass =
                loadClass("app.construction.ClearOutputCommand")) : clearConsoleClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("print", 1), printClass == null ? (printClass =
                loadClass("app.construction.PrintFunction")) : printClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("println", 1), printlnArgClass == null ? (printlnArgClass =
                loadClass("app.construction.PrintlnFunction")) : printlnArgClass); //$NON-NLS-1$
        // println with no argument and with one argument load different classes.
        functionClasses.put(overloadKey("println", 0), printlnClass == null ? (printlnClass =
                loadClass("app.construction.NewlineFunction")) : printlnClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("assert", 2), assertClass == null ? (assertClass =
                loadClass("app.construction.WarningFunction")) : assertClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("pauseanimation", 0), pauseAnimationClass == null ? (pauseAnimationClass =
                loadClass("app.construction.PauseAnimationFunction")) : pauseAnimationClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("playanimation", 0), playAnimationClass == null ? (playAnimationClass =
                loadClass("app.construction.PlayAnimationFunction")) : playAnimationClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("stopanimation", 0), stopAnimationClass == null ? (stopAnimationClass =
                loadClass("app.construction.StopAnimationFunction")) : stopAnimationClass); //$NON-NLS-1$
        // attribute with two arguments loads from app.construction; the three-argument form below
        // loads from this package.
        functionClasses.put(overloadKey("attribute", 2), attribute2Class == null ? (attribute2Class =
                loadClass("app.construction.ElementAttributeFunction")) : attribute2Class); //$NON-NLS-1$
        // This is the only entry whose class is in this package rather than in app.construction.
        functionClasses.put(overloadKey("attribute", 3), attribute3Class == null ? (attribute3Class =
                loadClass("de.telnetec.geometry.formula.OpSetUserAttribute")) : attribute3Class); //$NON-NLS-1$
        functionClasses.put(overloadKey("inspect", 1), inspectClass == null ? (inspectClass =
                loadClass("app.construction.InspectFunction")) : inspectClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("inspect", 2), inspect2Class == null ? (inspect2Class =
                loadClass("app.construction.InspectFunction")) : inspect2Class); //$NON-NLS-1$
        functionClasses.put(overloadKey("inspect", 3), inspect3Class == null ? (inspect3Class =
                loadClass("app.construction.InspectFunction")) : inspect3Class); //$NON-NLS-1$
        functionClasses.put(overloadKey("inspectinfo", 2), inspectInfoClass == null ? (inspectInfoClass =
                loadClass("app.construction.InspectInfoFunction")) : inspectInfoClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("preference", 1), preferenceClass == null ? (preferenceClass =
                loadClass("app.construction.PreferenceFunction")) : preferenceClass); //$NON-NLS-1$
        functionClasses.put(overloadKey("preference", 2), preference2Class == null ? (preference2Class =
                loadClass("app.construction.PreferenceFunction")) : preference2Class); //$NON-NLS-1$
        functionClasses.put(overloadKey("openurl", 1), openUrlClass == null ? (openUrlClass =
                loadClass("app.construction.OpenUrlFunction")) : openUrlClass);

    }

    public static Vector functionList;

    public static Vector ruleList;

    /**
     * Static text of the last definition error. parseDefinition sets a default before calling
     * isDefinable, which may overwrite it with a more specific message; the value is then passed
     * into the ParseError. One value is shared by all instances.
     */
    private static String errorMessage;

    /**
     * Lazy caches filled by initFunctionTable, one field per key or per group of alias keys; each
     * holds the loaded class, and the same Class object is also stored in functionClasses.
     */
    public static Class sqrtClass;

    public static Class absClass;

    public static Class expClass;

    public static Class logClass;

    public static Class sinClass;

    public static Class cosClass;

    public static Class tanClass;

    public static Class arccosClass;

    public static Class arcsinClass;

    public static Class arctanClass;

    public static Class arctan2Class;

    public static Class addClass;

    public static Class subClass;

    public static Class multClass;

    public static Class divClass;

    public static Class powClass;

    public static Class reClass;

    public static Class conjugateClass;

    public static Class imClass;

    public static Class roundClass;

    public static Class floorClass;

    public static Class ceilClass;

    public static Class modClass;

    public static Class randomClass;

    /**
     * Shared by the randominteger.1 and randomint.1 entries.
     */
    public static Class randomIntegerClass;

    public static Class seedRandomClass;

    public static Class randomNoArgClass;

    public static Class randomBoolClass;

    public static Class randomNormalClass;

    public static Class distClass;

    /**
     * Shared by perp.2 and perpendicular.2.
     */
    public static Class perpClass;

    /**
     * Shared by parallel.2 and para.2.
     */
    public static Class parallelClass;

    public static Class meetClass;

    public static Class joinClass;

    public static Class areaClass;

    public static Class complexClass;

    public static Class gaussClass;

    public static Class lineClass;

    public static Class pointClass;

    public static Class geotypeClass;

    /**
     * Shared by perp.1 and perpendicular.1.
     */
    public static Class perpendicularClass;

    public static Class det3Class;

    public static Class crossClass;

    public static Class crossRatioClass;

    public static Class isIntegerClass;

    public static Class isRealClass;

    public static Class isComplexClass;

    public static Class isEvenClass;

    public static Class isOddClass;

    public static Class isStringClass;

    public static Class isMatrixClass;

    public static Class isListClass;

    public static Class isNumberVectorClass;

    public static Class isNumberMatrixClass;

    public static Class isGeometricClass;

    public static Class isSelectedClass;

    public static Class isPointClass;

    public static Class isLineClass;

    public static Class isConicClass;

    public static Class isCircleClass;

    public static Class isMassClass;

    public static Class isSunClass;

    public static Class isSpringClass;

    public static Class isUndefinedClass;

    public static Class isInPortClass;

    public static Class elementClass;

    public static Class incidencesClass;

    public static Class textClass;

    public static Class parseClass;

    public static Class substringClass;

    public static Class replaceAllClass;

    public static Class replaceClass;

    public static Class tokenizeClass;

    public static Class indexOfClass;

    public static Class indexOfFromClass;

    public static Class notClass;

    public static Class andClass;

    public static Class orClass;

    public static Class xorClass;

    public static Class redClass;

    public static Class greenClass;

    public static Class blueClass;

    /**
     * Shared by gray.1 and grey.1.
     */
    public static Class grayClass;

    public static Class hueClass;

    public static Class repaintClass;

    public static Class drawClass;

    public static Class drawAllClass;

    public static Class connectClass;

    public static Class drawPairClass;

    /**
     * Shared by drawpolygon.1 and drawpoly.1.
     */
    public static Class drawPolygonClass;

    public static Class pointSizeClass;

    public static Class lineSizeClass;

    public static Class textSizeClass;

    public static Class pointColorClass;

    public static Class lineColorClass;

    public static Class textColorClass;

    public static Class colorClass;

    public static Class alphaClass;

    public static Class gsaveClass;

    public static Class grestoreClass;

    public static Class plotClass;

    public static Class plotRangeClass;

    public static Class colorPlotClass;

    public static Class drawTextClass;

    public static Class drawTableClass;

    public static Class drawCurvesClass;

    /**
     * Holds the class for drawforces.1; drawForcesClass below holds the same class for
     * drawforces.0.
     */
    public static Class drawForcesArgClass;

    public static Class drawForcesClass;

    public static Class drawFieldClass;

    public static Class drawFieldComplexClass;

    public static Class translateClass;

    public static Class rotateClass;

    public static Class scaleClass;

    public static Class setBasis1Class;

    public static Class setBasis2Class;

    public static Class setBasis3Class;

    public static Class setBasis4Class;

    public static Class ifElseClass;

    public static Class ifClass;

    public static Class triggerClass;

    public static Class whileClass;

    public static Class repeatClass;

    public static Class repeatCountClass;

    public static Class forallClass;

    public static Class forallFilterClass;

    public static Class createVarClass;

    public static Class removeVarClass;

    public static Class moduleClass;

    public static Class evalClass;

    public static Class dClass;

    public static Class tangentClass;

    public static Class moveToClass;

    public static Class clearArgClass;

    public static Class clearClass;

    public static Class loadScriptClass;

    public static Class importClass;

    public static Class setDirectoryClass;

    public static Class resetClockClass;

    public static Class secondsClass;

    public static Class simulationTimeClass;

    public static Class timeClass;

    public static Class dateClass;

    public static Class locusDataClass;

    public static Class amsDataClass;

    public static Class localClass;

    public static Class releaseClass;

    public static Class addForceClass;

    public static Class setForceClass;

    public static Class formatClass;

    /**
     * Shared by guess.1 and pslq.1.
     */
    public static Class guessClass;

    public static Class freeVariablesClass;

    public static Class simulationClass;

    public static Class forceClass;

    public static Class appendClass;

    public static Class prependClass;

    public static Class concatClass;

    public static Class lengthClass;

    public static Class takeClass;

    public static Class commonClass;

    public static Class containsClass;

    public static Class removeClass;

    public static Class allPointsClass;

    public static Class allMassesClass;

    public static Class allLinesClass;

    public static Class allElementsClass;

    public static Class allConicsClass;

    public static Class allCirclesClass;

    public static Class allSegmentsClass;

    public static Class allSpringsClass;

    public static Class select2Class;

    public static Class select3Class;

    public static Class apply2Class;

    public static Class apply3Class;

    public static Class pairsClass;

    public static Class triplesClass;

    public static Class consecutiveClass;

    public static Class cycleClass;

    public static Class reverseClass;

    public static Class setClass;

    public static Class sortClass;

    public static Class sortByClass;

    public static Class nilClass;

    public static Class sumClass;

    public static Class sumRangeClass;

    public static Class sumStepClass;

    public static Class productClass;

    public static Class productRangeClass;

    public static Class productStepClass;

    public static Class maxClass;

    public static Class max2Class;

    public static Class max3Class;

    public static Class minClass;

    public static Class min2Class;

    public static Class min3Class;

    public static Class keysClass;

    public static Class matrixRowColumnClass;

    public static Class transposeClass;

    public static Class adjClass;

    public static Class inverseClass;

    public static Class eigenvectorsClass;

    public static Class eigenvaluesClass;

    public static Class linearSolveClass;

    public static Class rowClass;

    public static Class columnClass;

    public static Class subMatrixClass;

    public static Class zeroVectorClass;

    public static Class zeroMatrixClass;

    public static Class det1Class;

    public static Class rowMatrixClass;

    public static Class columnMatrixClass;

    public static Class map2Class;

    public static Class map4Class;

    public static Class map6Class;

    public static Class map8Class;

    public static Class pointReflectClass;

    public static Class lineReflectClass;

    public static Class javaClass;

    public static Class curViewClass;

    public static Class curKernelClass;

    public static Class curGraphAlgorithmClass;

    public static Class adjacencyMatrixClass;

    /**
     * Shared by both spellings of the hermitian product key.
     */
    public static Class hermitianProductClass;

    public static Class moverClass;

    public static Class mouseClass;

    public static Class keyClass;

    public static Class errClass;

    public static Class clearConsoleClass;

    public static Class printClass;

    public static Class printlnArgClass;

    public static Class printlnClass;

    public static Class assertClass;

    public static Class pauseAnimationClass;

    public static Class playAnimationClass;

    public static Class stopAnimationClass;

    public static Class attribute2Class;

    public static Class attribute3Class;

    public static Class inspectClass;

    public static Class inspect2Class;

    public static Class inspect3Class;

    public static Class inspectInfoClass;

    public static Class preferenceClass;

    public static Class preference2Class;

    public static Class openUrlClass;

    /**
     * Lazily loaded in parseFunctionCall. It caches the FunctionCall class, exactly what
     * createModifier builds, so arguments written as name->value are recognised by comparing
     * getClass() with it.
     */
    public static Class modifierClass;

    /**
     * Lazily loaded in parseDefinition; a left side whose class equals it exactly may be assigned
     * without the isDefinable check.
     */
    public static Class variableClass;

    /**
     * Entry point: calls ParseSupport.beforeParse, strips the text, parses it and returns the
     * root, which is a ParseError with offsets into the original input when parsing fails.
     * Example: "a := 1 // one" strips to "a:=1", which splits at ':=' and goes to parseDefinition.
     */
    public Expression parse(String input, String name) {
        ParseSupport.beforeParse();
        ScriptValue root;
        boolean inStringLiteral = false;
        int commentDepth = 0; // nonzero while inside a line comment
        // strip white space and line comments outside of string literals
        int l = input.length();
        // Sized to the input length, the most the stripped text can reach, since characters are
        // only ever dropped.
        StringBuffer b = new StringBuffer(l);
        for (int pos = 0; pos < l; pos++) {
            char c = input.charAt(pos);
            // start or end of string
            if (commentDepth == 0 && c == quoteChar) {
                // A quote toggles string mode only outside comments, so a quote inside a //
                // comment opens no string; the quote character itself is copied to the output.
                inStringLiteral = !inStringLiteral;
            }
            // comment enter
            if (!inStringLiteral && commentDepth == 0 && c == '/' && pos < l - 1
                    && input.charAt(pos + 1) == '/') {
                // Set on the first '/' of the pair, before the copy step below, so neither slash
                // is copied. Inside a string literal the test fails and // stays as text.
                commentDepth = 1;
            }
            // comment exit
            if (!inStringLiteral && commentDepth != 0 && c == newlineChar) {
                // The newline ending a comment clears the flag in the same iteration and is then
                // dropped as white space by the else branch, so a comment leaves nothing behind:
                // "a:=2; // two\nb" strips to "a:=2;b".
                commentDepth = 0;
            }
            // Inside a string every character, white space included, is kept; inside a comment
            // nothing is.
            if (inStringLiteral || commentDepth != 0) {
                if (commentDepth == 0) {
                    b.append(c);
                }
            } else {
                if (c != spaceChar && c != newlineChar && c != tabChar) {
                    b.append(c);
                }
            }
        }
        String stripped = b.toString();
        // The false flag means the top level is never treated as the left side of a definition;
        // only parseDefinition passes true, for its own left side.
        root = parseExpression(stripped, false);
        // The original text goes to setLabel and the stripped text to onMessage; error offsets in
        // the tree refer to the stripped text until markRange converts them.
        root.setLabel(input);
        root.onMessage(stripped);
        // type 12 marks a parse error
        if (root.getType() == 12) {
            // Only the root is checked: every parse step passes an inner ParseError upward,
            // shifted but otherwise unchanged, so an error anywhere ends up as the root.
            markRange(input, (ParseError) root);
        }
        return root;
    }

    public String getCompilerName() {
        // The fully qualified class name is a literal, so moving or renaming the class requires
        // changing this string too.
        return "de.telnetec.geometry.formula.CindyScriptCompiler";
    }

    /**
     * Maps the error range, counted in the stripped text, back to positions in the original input.
     */
    private static void markRange(final String input, final ParseError error) {
        // startIndex and endIndex count characters of the stripped text. The loop replays parse's
        // stripping rules exactly, so after each step count is the number of stripped characters
        // produced up to and including pos.
        final int startIndex = error.getStart();
        final int endIndex = error.getEnd();
        int start = 0;
        int end = 0;

        int count = 0;
        int l = input.length();
        boolean inStringLiteral = false;
        int commentDepth = 0; // nonzero while inside a line comment
        // Any change to the stripping in parse must be mirrored in this loop, or mapped positions
        // drift.
        for (int pos = 0; pos < l; pos++) {
            final char c = input.charAt(pos);
            if (commentDepth == 0 && c == quoteChar) {
                inStringLiteral = !inStringLiteral;
            }
            if (!inStringLiteral && commentDepth == 0 && c == '/' && pos < l - 1
                    && input.charAt(pos + 1) == '/') {
                commentDepth = 1;
            }
            if (!inStringLiteral && commentDepth != 0 && c == newlineChar) {
                commentDepth = 0;
            }
            if (inStringLiteral || commentDepth != 0) {
                if (commentDepth == 0) {
                    // Characters inside strings are counted and those inside comments are not,
                    // matching what parse copied.
                    count++;
                }
            } else {
                if (c != spaceChar && c != newlineChar && c != tabChar) {
                    count++;
                }
            }
            // The assignment repeats while count stays at startIndex, so start ends just after the
            // last character that left count there, which is where stripped character startIndex
            // sits. Example: input "a + b", stripped "a+b", startIndex 2: count reaches 2 at the
            // '+' at 2 and stays 2 over the space at 3, so start becomes 4, the 'b'. With
            // startIndex 0 and no leading white space, start stays 0.
            if (count == startIndex) {
                start = pos + 1;
            }
            // end is mapped by the same rule; when endIndex equals the full stripped length, end
            // becomes input.length().
            if (count == endIndex) {
                end = pos + 1;
            }

        }
        // An index that count never reaches, such as one beyond the stripped length, leaves its
        // position at 0.
        error.setStart(start);
        error.setEnd(end);
    }

    /**
     * Picks one rule for a stripped substring, in this order: split at the loosest top-level
     * operator; else treat a single bracket group ending the text as a bracket or a function call;
     * else parse an atom. definition is passed on only to parseFunctionCall. Empty text yields
     * EmptyValue.INSTANCE, which is how missing operands such as the left of -3 or the right of 5!
     * are represented.
     */
    private ScriptValue parseExpression(String input, boolean definition) {
        boolean inQuote = false;
        if (input.equals(""))
            return EmptyValue.INSTANCE;
        // Stack of opening brackets waiting for their close, newest last; its length is the
        // nesting depth and its last character is checked against each close.
        String expecting = "";
        int bestpos = -1;
        // bestpriority starts at -1 and non-operator characters also get -1, so before the first
        // operator every character passes the >= test and moves bestpos; once an operator has been
        // seen, only operators can win.
        int bestpriority = -1;
        String bestsymbol = "";
        int bracketLevel = 0;
        int groupCount = 0; // number of top-level bracket groups
        // The first opening and last closing bracket characters seen outside quotes; their
        // positions are recovered after the loop with indexOf and lastIndexOf.
        char firstOpen = ' ';
        char lastClose = ' ';
        // Counted down once per iteration; while nonzero no new operator is matched. It is set to
        // the matched symbol's length. Example: when ':=' at position 1 of a:=-1 becomes best, it
        // is 2 and pos jumps to 2; the next iteration, at 3, counts it to 1, so the '-' there is
        // not tested and the right side is -1.
        int skipcounter = 0;
        boolean inPipes = false;
        ScriptValue root;
        int l = input.length();
        for (int pos = 0; pos < l; pos++) {
            char c = ' ';
            char next = ' ';
            char nextnext = ' ';
            // Counted down before anything else, so a value of 1 set at pos allows a match again
            // at pos+1.
            if (skipcounter > 0)
                skipcounter--;
            c = input.charAt(pos);
            // Past the end, next and nextnext remain spaces; no symbol contains a space, so padded
            // candidates never match and shorter forms are tried.
            if (pos + 1 < l)
                next = input.charAt(pos + 1);
            if (pos + 2 < l)
                nextnext = input.charAt(pos + 2);
            // Quotes toggle without escapes; operators and brackets between quotes are ignored, so
            // a literal such as "a+b" is not split.
            if (c == quoteChar)
                inQuote = !inQuote;
            if (!inQuote) {
                // A '|' opens only when no pipe group is open; otherwise it falls to the closing
                // branch.
                if (openBrackets.indexOf(c) != -1 && !(c == '|' && inPipes)) {
                    if (c == '|')
                        inPipes = true;
                    expecting = expecting + c;
                    bracketLevel++;
                    // groupCount counts top-level groups: "f(x)" has one, "(a)(b)" has two. Only a
                    // single group can later be taken as a bracket or a call.
                    if (bracketLevel == 1) {
                        groupCount++;
                    }
                    if (firstOpen == ' ') {
                        firstOpen = c;
                    }
                } else if (closeBrackets.indexOf(c) != -1 && !(c == '|' && !inPipes)) {
                    if (c == '|')
                        inPipes = false;
                    // A close with nothing open is reported at its own position.
                    if (bracketLevel == 0) {
                        String s = "ERROR: close  without open";
                        return new ParseError(pos, pos, s, this);
                    }
                    // Pairs the newest open with this close. In "(a]" the pair "(]" is not in
                    // bracketPairs, so the error spans from the '(' found by findMatchingOpen to
                    // the ']'.
                    String pair = "" + expecting.charAt(expecting.length() - 1) + c;
                    if (bracketPairs.indexOf(pair) == -1) {
                        String s = "ERROR: non matched brackets";
                        int openPos = findMatchingOpen(pos, input);
                        return new ParseError(openPos, pos, s, this);
                    }
                    bracketLevel--;
                    expecting = expecting.substring(0, expecting.length() - 1);
                    lastClose = c;
                }
                // only operators outside of brackets count; the rightmost one with the highest priority wins
                if (expecting.length() == 0) {
                    int priority = -1;
                    String symbol = "";
                    // The three-character form is tried before two- and one-character ones, so
                    // "~<=" is not read as "~<" and "!=" not as "!".
                    if (operatorPriorities.containsKey("" + c + next + nextnext)
                            && skipcounter == 0) {
                        symbol = "" + c + next + nextnext;
                        skipcounter = 3;
                    } else if (operatorPriorities.containsKey("" + c + next) && skipcounter == 0) {
                        symbol = "" + c + next;
                        skipcounter = 2;
                    } else if (operatorPriorities.containsKey("" + c) && skipcounter == 0) {
                        symbol = "" + c;
                        skipcounter = 1;
                    }
                    if (!symbol.equals(""))
                        priority = ((Integer) operatorPriorities.get(symbol)).intValue();
                    // >= lets the rightmost of equal priorities win; splitting there builds
                    // left-associative trees, e.g. 8-4-2 splits at the second '-' into (8-4)-2.
                    if (priority >= bestpriority) {
                        bestpriority = priority;
                        bestpos = pos;
                        bestsymbol = symbol;
                        if (priority >= 0) {
                            // pos jumps over the rest of the symbol only when it became the best;
                            // a weaker operator is held off by skipcounter alone.
                            pos += (symbol.length() - 1);
                        }
                    }
                }
            }
        }
        // Brackets still open after the scan. findMatchingOpen from the end returns the outermost
        // unclosed opener: in "(a+(b)" it returns 0, and the error marks that one position.
        if (bracketLevel != 0) {
            String s = "ERROR: open without close";
            int openPos = findMatchingOpen(input.length(), input);
            return new ParseError(openPos, openPos, s, this);
        }
        int firstOpenPos = input.indexOf(firstOpen);
        int lastClosePos = input.lastIndexOf(lastClose);
        // A top-level operator takes precedence over the bracket test, so "(a)+(b)" becomes a '+'
        // node rather than an error about two groups.
        if ((bracketLevel == 0 && bestpriority > -1)) {
            if (bestsymbol.equals("->")) {
                // '->' keeps its left side as raw text, the modifier name, instead of parsing it.
                root = parseUnaryModifier(input, bestpos, bestsymbol);
            } else if (bestsymbol.equals(":=")) {
                // ':=' parses its left side in definition mode and checks it before building the
                // AssignOperator.
                root = parseDefinition(input, bestpos, bestsymbol);
            } else if (bestsymbol.equals(".")) {
                // '.' may be a decimal point or property access; parseDot decides.
                root = parseDot(input, bestpos, bestsymbol);
            } else {
                root = parseBinaryOperator(input, bestpos, bestsymbol);
            }
        } else if (bracketLevel == 0 && groupCount == 1 && (lastClosePos == (input.length() - 1))) {
            // A lone group that ends the text: at position 0 it is a bracket such as (a) or [1,2],
            // otherwise the text before it is the head of a call such as f(x). "f(x)+1" never gets
            // here, since its '+' splits first.
            if (firstOpenPos == 0) {
                root = parseBracket(input, this);
            } else {
                root = parseFunctionCall(input, firstOpenPos, definition);
            }
        } else {
            // No operator and no single trailing group: a string, number or name, or else an error
            // covering the whole text.
            root = parseOrError(input);
        }
        return root;
    }

    /**
     * Scans backward from pos-1 for the opener that balances everything between it and pos.
     * bracketLevel starts at -1, rises on openers and falls on closers, so it first reaches 0 at
     * an opener with one more open than close after it. In reverse, a '|' counts as an opener when
     * no pipe group is open. Without such an opener, pos itself is returned.
     */
    private static int findMatchingOpen(int pos, String input) {
        int bracketLevel = -1;
        char c;
        boolean inQuote = false;
        boolean inPipes = false;
        for (int i = pos - 1; i >= 0; i--) {
            c = input.charAt(i);
            if (c == quoteChar)
                inQuote = !inQuote;
            if (!inQuote) {
                if (openBrackets.indexOf(c) != -1 && !(c == '|' && inPipes)) {
                    bracketLevel++;
                    if (c == '|') {
                        inPipes = true;
                    }
                } else if (closeBrackets.indexOf(c) != -1 && !(c == '|' && !inPipes)) {
                    bracketLevel--;
                    if (c == '|')
                        inPipes = false;
                }
                if (bracketLevel == 0) {
                    return i;
                }
            }
        }
        return pos;
    }

    /**
     * Parses a function call such as f(a,b).
     * @param input       the string
     * @param left        the index of the bracket that opens the argument list
     * @param definition  true when parsing the left side of a definition
     */
    private ScriptValue parseFunctionCall(String input, int left, boolean definition) {
        ScriptValue arg;
        ArrayList<String> args = new ArrayList<String>();
        Vector<Integer> pos = new Vector<Integer>();
        ArrayList normalargs = new ArrayList();
        ArrayList modargs = new ArrayList();
        // head is the text before the argument bracket as written; it is lowercased only inside
        // resolveFunction, and the original spelling becomes a builtin's operator name.
        String head = input.substring(0, left);
        if (logger.isDebugEnabled()) {
            String p = "" + input.substring(left + 1, input.length() - 1);
            logger.debug("Funktion: " + head + ':' + "  " + p);
        }
        char ch;
        int ls = input.length();
        String currentarg;
        int bracketLevel = 0;
        // Scanning starts after the opening bracket at depth 0; the call's own closing bracket
        // drives the depth to -1, which ends the last argument the same way a top-level comma ends
        // the others.
        int startpos = left + 1;
        boolean inQuote = false;
        boolean inPipes = false;
        for (int i = startpos; i < ls; i++) {
            ch = input.charAt(i);
            if (ch == quoteChar)
                inQuote = !inQuote;
            if (!inQuote) {
                if (openBrackets.indexOf(ch) != -1 && !(ch == '|' && inPipes)) {
                    bracketLevel++;
                    if (ch == '|')
                        inPipes = true;
                } else if (closeBrackets.indexOf(ch) != -1 && !(ch == '|' && !inPipes)) {
                    bracketLevel--;
                    if (ch == '|')
                        inPipes = false;
                }
                if ((ch == ',' && bracketLevel == 0) || (bracketLevel == -1)) {
                    currentarg = input.substring(startpos, i);
                    args.add(currentarg);
                    // Each argument's start in input is recorded so its error offsets can be
                    // shifted into input's coordinates.
                    pos.addElement(new Integer(startpos));
                    // A call with nothing between its brackets yields one empty argument, which is
                    // dropped, so f() has zero arguments and looks up "f.0". In f(a,) the trailing
                    // empty argument is kept and parses to EmptyValue.INSTANCE, giving "f.2".
                    if (args.size() == 1 && bracketLevel == -1 && args.get(0).equals("")) {
                        args.clear();
                        pos.clear();
                    }
                    startpos = i + 1;
                }
            }
        }
        for (int i = 0; i < args.size(); i++) {
            // Each argument is parsed on its own, never in definition mode. The first failing
            // argument returns its error, shifted by that argument's start, and later arguments
            // are not parsed.
            arg = parseExpression(args.get(i), false);
            if (arg.getType() == 12) {
                return ((ParseError) arg).shift(pos.elementAt(i).intValue());
            }
            // Only nodes whose class is exactly FunctionCall, as built by createModifier for
            // name->value, go to modargs. They never count toward the arity in the key; builtins
            // receive them as attachments, while the UserFunctionCall path in resolveFunction
            // copies only normalargs.
            if (arg.getClass() == (modifierClass == null ? (modifierClass = loadClass("app.construction.FunctionCall")) : modifierClass)) {
                modargs.add(arg);
            } else {
                normalargs.add(arg);
            }
        }
        CindyFunction op;
        op = resolveFunction(head, normalargs, modargs, definition);
        // A head that is neither a function nor a name a function may have marks itself.
        if (op == null) {
            // The error covers the head, positions 0 to left-1.
            return new ParseError(0, left - 1, "ERROR: not parsable", this);
        }
        return op;
    }

    /**
     * input starts and ends with brackets, as parseExpression checked. The opener decides: '|'
     * wraps the parsed list in a SumFunction, '[' and a comma-bearing '(' build lists, and any
     * other '(' or '{' is plain grouping whose error offsets are shifted by one for the opener.
     * compiler is the instance that created the nodes.
     */
    private ScriptValue parseBracket(String input, CindyScriptCompiler compiler) {
        ScriptValue root;
        if (logger.isDebugEnabled()) {
            String p = "" + input.substring(1, input.length() - 1);
            logger.debug("Klammer: " + p);
        }
        // |a,b| parses the inside as a list and hands that list as the single argument of a
        // SumFunction. parseList has already shifted any error past the opening '|', so it is
        // returned as is.
        if (input.charAt(0) == '|') {
            root = parseList(input.substring(1, input.length() - 1), compiler);
            if (root.getType() == 12) {
                return root;
            }
            SumFunction op = new SumFunction(compiler);
            ArrayList args = new ArrayList();
            args.add(root);
            op.setArgs(args);
            return op;
        }

        // Empty brackets give an empty ListValue directly; parseList on the empty inside would
        // instead return a one-element list holding EmptyValue.INSTANCE.
        if (input.equals("()") || input.equals("[]")) {
            return new ListValue(compiler);
        } else if (input.charAt(0) == '[') {
            // Square brackets always build a list, so [a] is a one-element list while (a) is just
            // a.
            return parseList(input.substring(1, input.length() - 1), compiler);
        } else if (input.charAt(0) == '(') // (a, b) is a list too
        {
            // A comma at depth zero decides between a list, as in (1,2), and grouping, as in
            // (1+2).
            if (hasTopLevelComma(input.substring(1, input.length() - 1))) {
                return parseList(input.substring(1, input.length() - 1), compiler);
            } else {
                root = parseExpression(input.substring(1, input.length() - 1), false);
                if (root.getType() == 12) {
                    return ((ParseError) root).shift(1);
                }
                return root;
            }
        } else {
            // '{' groups like '(' but without the comma test, so {a,b} yields a ',' operator node,
            // not a list.
            root = parseExpression(input.substring(1, input.length() - 1), false);
            if (root.getType() == 12) {
                return ((ParseError) root).shift(1);
            }
            return root;
        }

    }

    /**
     * Uses the same quote and pipe tracking as parseList, so a comma inside quotes or nested
     * brackets, as in (f(a,b)) or ("a,b"), does not count.
     */
    private static boolean hasTopLevelComma(String input) {
        char ch;
        int ls = input.length();
        int bracketLevel = 0;
        int startpos = 0;
        boolean inQuote = false;
        boolean inPipes = false;
        for (int i = startpos; i < ls; i++) {
            ch = input.charAt(i);
            if (ch == quoteChar)
                inQuote = !inQuote;
            if (!inQuote) {
                if (openBrackets.indexOf(ch) != -1 && !(ch == '|' && inPipes)) {
                    bracketLevel++;
                    if (ch == '|')
                        inPipes = true;
                } else if (closeBrackets.indexOf(ch) != -1 && !(ch == '|' && !inPipes)) {
                    bracketLevel--;
                    if (ch == '|')
                        inPipes = false;
                }
                if ((ch == ',' && bracketLevel == 0) || (bracketLevel == -1)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Splits the text inside brackets at top-level commas and parses each element; compiler is
     * passed to the ListValue it builds.
     */
    private ScriptValue parseList(String input, CindyScriptCompiler compiler) {
        String currentarg;
        char ch;
        ScriptValue arg;
        String p = input;
        Vector<String> args = new Vector<String>();
        Vector<Integer> pos = new Vector<Integer>();
        Vector<ScriptValue> elements = new Vector<ScriptValue>();
        if (logger.isDebugEnabled()) {
            logger.debug("List: " + p);
        }
        // A trailing comma is appended so the last element ends by the same rule as the others.
        // "1,,2" yields three elements with EmptyValue.INSTANCE in the middle; "1," yields 1
        // followed by one empty element.
        p += ',';
        int ls = p.length();
        int bracketLevel = 0;
        int startpos = 0;
        boolean inPipes = false;
        boolean inQuote = false;
        for (int i = startpos; i < ls; i++) {
            ch = p.charAt(i);
            if (ch == quoteChar)
                inQuote = !inQuote;
            if (!inQuote) {
                if (openBrackets.indexOf(ch) != -1 && !(ch == '|' && inPipes)) {
                    bracketLevel++;
                    if (ch == '|')
                        inPipes = true;
                } else if (closeBrackets.indexOf(ch) != -1 && !(ch == '|' && !inPipes)) {
                    bracketLevel--;
                    if (ch == '|')
                        inPipes = false;
                }
                if ((ch == ',' && bracketLevel == 0) || (bracketLevel == -1)) {
                    currentarg = p.substring(startpos, i);
                    // Both branches record an element and its start, so an empty slot keeps its
                    // place in the list.
                    if (!"".equals(currentarg)) {
                        args.addElement(currentarg);
                        pos.addElement(new Integer(startpos));
                    } else {
                        args.addElement("");
                        pos.addElement(new Integer(startpos));
                    }
                    startpos = i + 1;
                }
            }
        }
        for (int i = 0; i < args.size(); i++) {
            currentarg = args.elementAt(i);
            // Empty slots become EmptyValue.INSTANCE without calling parseExpression.
            if ("".equals(currentarg)) {
                elements.addElement(EmptyValue.INSTANCE);
                continue;
            }
            arg = parseExpression(currentarg, false);
            if (arg.getType() == 12) {
                // Offsets are relative to input, which for a bracket is the text after the opening
                // character.
                // One more is added for that character.
                return ((ParseError) arg).shift(pos.elementAt(i).intValue() + 1);
            }
            elements.addElement(arg);
        }
        // The list is built only after every element parsed; a failure above returns before any
        // ListValue is made.
        ListValue op = new ListValue(compiler);
        op.setElements(elements);
        return op;
    }

    /**
     * Splits input around the symbol at pos and parses both sides before checking either, so the
     * right side is parsed even when the left failed. Left errors need no shift because the left
     * text starts at 0; right errors are shifted by pos plus the symbol length, e.g. offset 0 in
     * the right side of a+… becomes 2.
     */
    private ScriptValue parseBinaryOperator(String input, int pos, String symbol) {
        ScriptValue left;
        ScriptValue right;
        if (logger.isDebugEnabled()) {
            logger.debug("Operator: " + symbol + ':' + input.substring(0, pos) + " : "
                    + input.substring(pos + symbol.length()));
        }
        left = parseExpression(input.substring(0, pos), false);
        right = parseExpression(input.substring(pos + symbol.length()), false);
        if (left.getType() == 12) {
            return left;
        }
        if (right.getType() == 12) {
            return ((ParseError) right).shift(pos + symbol.length());
        }
        return createOperator(symbol, left, right);
    }

    /**
     * Handles name->value: the text left of '->' stays a raw string and only the right side is
     * parsed, its error shifted past the arrow. size->3 gives a FunctionCall named "size" with the
     * parsed 3 as its single argument.
     */
    private ScriptValue parseUnaryModifier(String input, int pos, String symbol) {
        String left;
        ScriptValue right;
        if (logger.isDebugEnabled()) {
            logger.debug("Modifier: " + symbol + ':' + input.substring(0, pos) + " : "
                    + input.substring(pos + symbol.length()));
        }
        left = input.substring(0, pos);
        right = parseExpression(input.substring(pos + symbol.length()), false);
        if (right.getType() == 12) {
            return ((ParseError) right).shift(pos + symbol.length());
        }
        return createModifier(symbol, left, right);
    }

    /**
     * Accepts a definition head only if it is a UserFunctionCall whose arguments are all Variable
     * nodes, each a different object; anything else returns false without touching errorMessage.
     * Duplicates are found by identity: with a document, parseAtom returns the stored Variable for
     * a name seen before, so f(x,x) holds one node twice and is rejected.
     */
    private static boolean isDefinable(ScriptValue object) {

        if (object instanceof UserFunctionCall) {
            UserFunctionCall fc = (UserFunctionCall) object;
            for (int i = 0; i < fc.arguments.size(); i++) {
                // f(1) and f(a+b) fail here, since their arguments are number or operator nodes
                // rather than Variable.
                if (!(fc.arguments.elementAt(i) instanceof Variable)) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("ERROR: not a variable");
                    }
                    errorMessage = "ERROR: not a variable";
                    return false;
                }
            }
            // Compares each pair of parameters once, the inner loop starting after the outer
            // index.
            for (int i = 0; i < fc.arguments.size() - 1; i++) {
                ScriptValue param = (ScriptValue) fc.arguments.elementAt(i);
                for (int j = i + 1; j < fc.arguments.size(); j++) {
                    ScriptValue param2 = (ScriptValue) fc.arguments.elementAt(j);
                    if (param == param2) {
                        errorMessage = "ERROR: variable used twice";
                        if (logger.isDebugEnabled()) {
                            logger.debug("ERROR: variable used twice");
                        }
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * A '.' split is first retried as a whole number, because the split may have been taken at the
     * decimal point of 1.5. Otherwise the left text is parsed and the right text, lowercased but
     * not parsed, becomes the attribute of a PropertyAccess. a.b.c splits at the last '.', giving
     * an access of c on the access of b on a.
     */
    private ScriptValue parseDot(String input, int pos, String symbol) {
        if (logger.isDebugEnabled()) {
            logger.debug("Dot: " + symbol + ':' + input.substring(0, pos) + " : "
                    + input.substring(pos + symbol.length()));
        }

        ScriptValue number = parseNumber(input);
        if (!number.isUndefined()) {
            return number;
        }

        String l = input.substring(0, pos);
        String r = input.substring(pos + symbol.length());
        ScriptValue left = parseExpression(l, false);
        if (left.getType() == 12) {
            return left;
        }

        // Attribute names are stored lowercase, so A.X and A.x produce the same attribute string.
        r = r.toLowerCase();
        PropertyAccess op = new PropertyAccess(this);
        ArrayList args = new ArrayList();
        args.add(left);
        op.setArgs(args);
        op.setAttribute(r);
        return op;
    }

    /**
     * Parses the left side with definition set, so a call head such as f(x) becomes a user
     * function even when a builtin has that key. The left side must be exactly a Variable or pass
     * isDefinable, else the error spans the left text, 0 to pos-1. Only then is the right side
     * parsed, and the pair becomes an AssignOperator through createOperator.
     */
    private ScriptValue parseDefinition(String input, int pos, String symbol) {
        ScriptValue left;
        ScriptValue right;
        if (logger.isDebugEnabled()) {
            logger.debug("Definition: " + symbol + ':' + input.substring(0, pos) + " : "
                    + input.substring(pos + symbol.length()));
        }
        left = parseExpression(input.substring(0, pos), true);
        if (left.getType() == 12) {
            return left;
        }
        // Set before the test as the default message; isDefinable may replace it with a more
        // specific one.
        errorMessage = "ERROR: not definable --> " + input.substring(0, pos);
        if (left.getClass() != (variableClass == null ? (variableClass = loadClass("app.construction.Variable"))
                : variableClass) && !isDefinable(left)) {
            return new ParseError(0, pos - 1, errorMessage, this);
        } else {
            if (logger.isDebugEnabled())
                logger.debug(">>> Defining " + left.label);

            right = parseExpression(input.substring(pos + symbol.length()), false);

            if (right.getType() == 12) {
                return ((ParseError) right).shift(pos + symbol.length());
            }
        }
        return createOperator(symbol, left, right);
    }

    /**
     * Used only by parseDot; returns EmptyValue.INSTANCE for non-numbers, which parseDot detects
     * through isUndefined.
     */
    private ScriptValue parseNumber(String input) {
        ScriptValue root;
        if (!isNumberLiteral(input)) {
            return EmptyValue.INSTANCE;
        }
        if (logger.isDebugEnabled()) {
            String p = "" + input;
            logger.debug("Number: " + p);
        }
        NumberValue num = new NumberValue(this);
        num.setValue(input);
        root = num;
        return root;
    }

    /**
     * Tries, in order: a quoted string, a number literal, a variable already in variableTable, and
     * a new variable name; returns EmptyValue.INSTANCE if none fits. The order matters, because
     * "12" also passes isVariableName and only the earlier number test keeps it a number.
     */
    private ScriptValue parseAtom(String input) {
        ScriptValue root = EmptyValue.INSTANCE;

        // length > 1 keeps a lone quote from matching both ends. The quotes are dropped and the
        // text between them kept as typed, white space included, since parse kept it.
        if (input.length() > 1 && input.charAt(0) == '"' && input.charAt(input.length() - 1) == '"') {
            if (logger.isDebugEnabled()) {
                String p = "" + input;
                logger.debug("String: " + p);
            }
            StringValue string = new StringValue(this);
            string.setValue(input.substring(1, input.length() - 1));
            root = string;
            return root;
        }
        if (isNumberLiteral(input)) {
            if (logger.isDebugEnabled()) {
                String p = "" + input;
                logger.debug("Number: " + p);
            }
            NumberValue num = new NumberValue(this);
            num.setValue(input);
            root = num;
            return root;
        }
        if (isKnownVariable(input)) {
            if (logger.isDebugEnabled()) {
                String p = "" + input;
                logger.debug("Variable: " + p);
            }
            // isKnownVariable already required a document, so this returns the stored node and one
            // Variable is shared per name across the document.
            if (getDocument() != null) {
                ScriptValue v = variableTable.lookup(input);
                if (!v.isUndefined()) {
                    root = v;
                }
            }
        } else {
            if (isVariableName(input)) {
                if (logger.isDebugEnabled()) {
                    String p = "" + input;
                    logger.debug("Create Variable: " + p);
                }
                // A new Variable is stored only when a document exists; without one, every
                // occurrence of a name becomes a separate node.
                Variable var = new Variable(this);
                var.setName(input);
                if (getDocument() != null) {
                    variableTable.put(input, var);
                }
                root = var;
            }
        }
        if (!root.isUndefined()) {
            return root;
        }

        return EmptyValue.INSTANCE;
    }

    /**
     * Last resort of parseExpression: text that is no atom becomes an error spanning all of it, 0
     * to length-1.
     */
    private ScriptValue parseOrError(String input) {
        ScriptValue root;
        root = parseAtom(input);
        if (root.isUndefined()) {
            if (logger.isDebugEnabled()) {
                String p = "" + input;
                logger.debug("Irgendwas: " + p);
            }
            return new ParseError(0, input.length() - 1, "ERROR: not parsable", this);
        }
        return root;
    }

    /**
     * Accepts "#" and "#1" to "#9", or text made only of ASCII letters, digits, characters from
     * the two Greek ranges and apostrophes. A name may start with a digit, so "2x" is accepted,
     * while "#10" is rejected because '#' is not in the per-character set.
     */
    private static boolean isVariableName(String input) {
        char digit;
        if ("#".equals(input))
            return true;
        if (input.length() == 2) {
            digit = input.charAt(1);
            if (input.charAt(0) == '#' && digit >= '1' && digit <= '9') {
                return true;
            }
        }
        int l = input.length();
        char c;
        for (int i = 0; i < l; i++) {
            c = input.charAt(i);
            if ((c < 'a' || c > 'z') && (c < 'A' || c > 'Z') &&
                    (c < '0' || c > '9') && (c < 'ΰ' || c > 'ω')
                    && (c < '\u0390' || c > '\u03a9') && c != '\'') {
                return false;
            }
        }
        return true;
    }

    /**
     * True when every character is an ASCII digit; a string with no characters also passes, which
     * lets isNumberLiteral accept ".5" and "5.".
     */
    private static boolean isDigits(String input) {
        char c;
        int l = input.length();
        for (int i = 0; i < l; i++) {
            c = input.charAt(i);
            if (digits.indexOf(c) == -1)
                return false;
        }
        return true;
    }

    /**
     * Allows at most one decimal point with digits around it and no sign or exponent: "3", "3.25",
     * ".5" and "5." pass, "1.2.3" fails at the second point, and "1e5" is not a number.
     */
    private static boolean isNumberLiteral(String input) {
        int pos;
        String p;
        pos = input.indexOf(decimalPoint);
        if (pos != input.lastIndexOf(decimalPoint))
            return false;
        if (pos == -1) {
            return isDigits(input);
        } else {
            p = input.substring(0, pos);
            if (isDigits(p)) {
                p = input.substring(pos + 1);
                if (isDigits(p))
                    return true;
            }
            return false;
        }
    }

    /**
     * True only when a document exists and the table holds a Variable for the name; other entries,
     * such as UserFunction objects stored by createFunction, do not count.
     */
    private boolean isKnownVariable(String input) {
        if (getDocument() == null
                || !(variableTable.lookup(input) instanceof Variable)) {
            return false;
        }
        return true;
    }

    /**
     * Wraps a name->value argument. The text left of the symbol becomes the name that functions
     * read the modifier by, and the symbol "->" becomes the modifier.
     */
    private ScriptValue createModifier(String symbol, String name, ScriptValue arg) {

        ArrayList args = new ArrayList();
        args.add(arg);
        FunctionCall fc = new FunctionCall(this);
        fc.setArgs(args);
        fc.setSymbol(symbol);
        fc.setName(name);
        return fc;
    }

    /**
     * key is the overload key, e.g. "f.2"; name is the bare lowercase name, which must be a
     * valid variable name. Registers a UserFunction under the key, with arity equal to the normal
     * argument count and no parameters yet. Without a document it is not registered. Returns null
     * for an invalid bare name.
     */
    private UserFunction createFunction(String key, ArrayList normalArgs, String name) {
        if (isVariableName(name)) {
            if (logger.isDebugEnabled()) {
                String p = "" + key;
                logger.debug("Create Function: " + p);
            }
            UserFunction uf = new UserFunction(this);
            uf.setName(key);
            // The arity comes from the normal arguments only; modifier arguments never count.
            uf.arity = normalArgs.size();
            uf.setParameters(new Vector());
            uf.setDefinition(key);
            if (getDocument() != null) {
                variableTable.put(key, uf);
            }
            return uf;
        }
        return null;
    }

    /**
     * Finds the node for a call head. The key is the lowercase name with the normal argument
     * count, or count 0 for wildcardNames. An existing user function wins over a builtin; with
     * none, a head lacking a builtin, or any head while parsing a definition, gets a new
     * UserFunction, and in the definition case the builtin instance becomes its implementation.
     * The result is a UserFunctionCall when a user function exists, else a new builtin instance.
     */
    private CindyFunction resolveFunction(String head, ArrayList normalArgs, ArrayList modArgs,
            boolean definition) {
        String name = head.toLowerCase();
        String key = overloadKey(name, normalArgs.size());
        if (wildcardNames.get(name) != null)
            key = overloadKey(name, 0);
        // variableTable must exist here, so init has to run before any parse.
        UserFunction ownFunction = variableTable.findFunction(key);

        // Example: foo(1) with no "foo.1" builtin registers a UserFunction "foo.1" and returns a
        // call to it; sin(x) skips this block and, unless the table already has a user function
        // for "sin.1", becomes a SinFunction node; sin(x):=… enters because definition is true.
        if ((functionClasses.get(key) == null || definition) && ownFunction == null) {
            ownFunction = createFunction(key, normalArgs, name);
            ScriptValue impl = EmptyValue.INSTANCE;
            if (functionClasses.get(key) != null) {
                // Recomputed by the same rule as at the top, so the key is unchanged here.
                if (wildcardNames.get(name) != null)
                    key = overloadKey(name, 0);
                else
                    key = overloadKey(name, normalArgs.size());
                try {

                    // Needs a declared constructor whose parameter is exactly this compiler's
                    // runtime class; on failure the exception is logged and impl stays
                    // EmptyValue.INSTANCE.
                    impl = (CindyFunction) ((Class) functionClasses.get(key))
                            .getDeclaredConstructor(this.getClass()).newInstance(this);
                } catch (Exception e) {
                    logger.error("could not find function " + key, e);
                }
                ownFunction.setImplementation(impl);
            }
        }
        if (ownFunction != null) {
            if (logger.isDebugEnabled()) {
                logger.debug("found ownFunction " + key + " >>> using it with" + normalArgs);
            }
            // Only normal arguments are copied into the call; attachments are not passed to user
            // functions.
            UserFunctionCall op = new UserFunctionCall(this);
            op.setFunction(ownFunction);
            for (int i = 0; i < normalArgs.size(); i++) {
                ScriptValue arg = (ScriptValue) normalArgs.get(i);
                op.getArgs().addElement(arg);
            }
            return op;
        }
        if (wildcardNames.get(name) != null)
            key = overloadKey(name, 0);
        else
            key = overloadKey(name, normalArgs.size());
        CindyFunction op = null;
        try {
            // For a key missing from the table, get returns null, the call throws, the exception
            // is logged and op stays null, which parseFunctionCall turns into an error over the
            // head. This path has no entry only when the head is no valid variable name, so
            // createFunction returned null.
            op = (CindyFunction) ((Class) functionClasses.get(key)).getDeclaredConstructor(
                    this.getClass()).newInstance(this);
        } catch (Exception e) {
            logger.error("could not find function " + key, e);
        }
        if (op != null) {
            op.setArgs(normalArgs);
            op.setAttachments(modArgs);
            // The head keeps its original case here, while the lookup used the lowercase name.
            op.setOperatorName(head);
        }
        return op;

    }

    /**
     * Builds the lookup key as name, '.', count: overloadKey("arctan2", 2) gives "arctan2.2". The
     * name is used as given, so callers pass it lowercase, as resolveFunction and
     * initFunctionTable do.
     */
    public static String overloadKey(String name, int argc) {
        return name.concat(".") + argc;
    }

    /**
     * Holds no parse state of its own; variables and user functions are cleared through
     * resetVariables.
     */
    public void clearState() {
        // nothing to clear here
    }

    public String getLanguageName() {
        return "CindyScript";
    }

    /**
     * Calls the superclass first, then replaces variableTable with a new one, so calling init
     * again discards all variables and user functions.
     */
    public void init(Dispatcher dispatcher) {
        super.init(dispatcher);
        variableTable = new VariableTable(this);
    }

    /**
     * Clears the table in place; needs init to have created it.
     */
    public void resetVariables() {
        variableTable.clear();
    }

    /**
     * Resolved through the dispatcher on each call; parseAtom, isKnownVariable and createFunction
     * store nothing in variableTable while this is null.
     */
    public Construction getDocument() {
        return dispatcher.getDocument();
    }

    /**
     * Reads the dispatcher's construction field directly, whereas getDocument goes through the
     * dispatcher's getDocument method.
     */
    public Construction getEngine() {
        return dispatcher.construction;
    }

    public ScriptCanvas getCanvas() {
        return dispatcher.canvas;
    }

    public Dispatcher getDispatcher() {
        return dispatcher;
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so callers
     * need no throws clause. Thrown during initFunctionTable, it ends the static initializer and
     * this class cannot be initialized; thrown from parseFunctionCall or parseDefinition, it
     * escapes parse.
     */
    public static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
