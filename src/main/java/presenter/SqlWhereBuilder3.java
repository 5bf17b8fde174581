/*
 * Builds WHERE text piece by piece. Conditions are joined by and or or, but no joiner is added
 * straight after an opening parenthesis. Values are single-quoted with inner quotes doubled, and
 * clear starts over. Example: appendParens(true), appendCondition("b", null, false, false),
 * appendCondition("c", "x", true, false), appendParens(false) give " ( b is not null or c = 'x' )
 * ".
 */
package presenter;

/**
 * Collects a WHERE text. clause is null until the first condition, so toString needs an earlier
 * append.
 */
public class SqlWhereBuilder3 {

    private StringBuilder clause;

    /**
     * @param key          列名
     * @param keyOperator  比较的值，为null时判断是否为null
     * @param position     true为等于，false为不等于
     * @param useAnd       true用and连接，false用or连接
     */
    public void appendCondition(String key, String keyOperator, boolean position, boolean useAnd) {
        // The first piece gets no joiner, and neither does a piece that comes right after " ( ".
        if (clause == null) {
            clause = new StringBuilder();
        } else if (!clause.toString().endsWith(" ( ")) {
            if (useAnd) {
                clause.append(" and ");
            } else {
                clause.append(" or ");
            }
        }

        clause.append(key);

        // A null value turns the test into is null or is not null instead of a comparison.
        if (keyOperator == null) {
            if (position) {
                clause.append(" is null");
            } else {
                clause.append(" is not null");
            }
        } else {
            if (position) {
                clause.append(" = '");
            } else {
                clause.append(" != '");
            }
            // 单引号转义，防止SQL注入
            clause.append(keyOperator.replace("'", "''")).append("'");
        }
    }

    /**
     * Adds a prefix match joined with and, e.g. ("name", "ab") adds name like 'ab%'; a null
     * operator adds nothing.
     */
    public void appendLike(String column, String operator) {
        if (operator == null) {
           return;
        }
        if (clause == null) {
            clause = new StringBuilder();
        } else if (!clause.toString().endsWith(" ( ")) {
            clause.append(" and ");
        }
        clause.append(column).append(" like ").append("\'").append(operator.replace("'", "''")).append("%").append("\'");
    }

    /**
     * Inserts no and or or itself, so it never joins the parenthesis to earlier text.
     */
    public void appendParens(boolean start) {
        if (clause == null) {
            clause = new StringBuilder();
        }
        if (start) {
            clause.append(" ( ");
        } else {
            clause.append(" ) ");
        }
    }

    /**
     * Always joins with and.
     */
    public void appendClause(String key, String value, boolean position) {
        appendCondition(key, value, position, true);
    }

    public void appendEquals(String key, String value) {
        appendClause(key, value, true);
    }

    public void clear() {
        this.clause = null;
    }

    @Override
    public String toString() {
        return clause.toString();
    }
}
