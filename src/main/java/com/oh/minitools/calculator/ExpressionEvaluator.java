package com.oh.minitools.calculator;

/**
 * Recursive-descent evaluator of the calculator's expressions: + − × ÷ (and - * /), parentheses, decimals, unary
 * minus, √, ^, postfix %, π, e, and sin cos tan (radians), ln, log applied to a parenthesised argument.
 */
public final class ExpressionEvaluator {
    private final String text;
    private int pos;

    private ExpressionEvaluator(String text) {
        this.text = text;
    }

    /** The value of the expression, or NaN when it is invalid or its value is not finite. */
    public static double evaluate(String text) {
        ExpressionEvaluator parser = new ExpressionEvaluator(text);
        try {
            double value = parser.sum();
            return parser.pos == text.length() && !Double.isInfinite(value) ? value : Double.NaN;
        } catch (IllegalArgumentException e) {
            return Double.NaN;
        }
    }

    private boolean eat(String token) {
        if (!text.startsWith(token, pos)) {
            return false;
        }
        pos += token.length();
        return true;
    }

    private double sum() {
        double value = product();
        while (true) {
            if (eat("+")) {
                value += product();
            } else if (eat("−") || eat("-")) {
                value -= product();
            } else {
                return value;
            }
        }
    }

    private double product() {
        double value = unary();
        while (true) {
            if (eat("×") || eat("*")) {
                value *= unary();
            } else if (eat("÷") || eat("/")) {
                value /= unary();
            } else {
                return value;
            }
        }
    }

    private double unary() {
        if (eat("−") || eat("-")) {
            return -unary();
        }
        if (eat("√")) {
            return Math.sqrt(unary());
        }
        double value = primary();
        while (eat("%")) {
            value /= 100;
        }
        return eat("^") ? Math.pow(value, unary()) : value;
    }

    private double primary() {
        if (eat("π")) {
            return Math.PI;
        } else if (eat("e")) {
            return Math.E;
        } else if (eat("sin")) {
            return Math.sin(group());
        } else if (eat("cos")) {
            return Math.cos(group());
        } else if (eat("tan")) {
            return Math.tan(group());
        } else if (eat("ln")) {
            return Math.log(group());
        } else if (eat("log")) {
            return Math.log10(group());
        } else if (text.startsWith("(", pos)) {
            return group();
        }
        int start = pos;
        while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
            pos++;
        }
        return Double.parseDouble(text.substring(start, pos));
    }

    /** A parenthesised expression. */
    private double group() {
        if (!eat("(")) {
            throw new IllegalArgumentException("( expected at " + pos);
        }
        double value = sum();
        if (!eat(")")) {
            throw new IllegalArgumentException(") expected at " + pos);
        }
        return value;
    }
}
