/*
 * Assembles the text of an SQL where clause from column comparisons, prefix like matches and
 * parentheses. Each condition is joined to the one before it with and or or, unless it comes right
 * after an opening parenthesis. Values are wrapped in single quotes with any quote inside doubled,
 * and column names are inserted as given.
 */
package presenter;

/**
 * Builds a where clause by concatenating text. builder stays null until the first condition is
 * appended, so toString needs at least one condition first.
 */
public class WhereClauseBuilder {
    private StringBuilder builder;

    /**
     *
     * @param columnName 列名
     * @param columnValue 列值。如果需要忽略比较，传入null
     * @param isEqual 是否判断相等。true，判断相等；false，判断不等
     * @param isAnd 是否以and连接；false则以or连接
     */
    public void appendCondition(String columnName, String columnValue, boolean isEqual, boolean isAnd) {
            // Example: appendParenthesis(true), then appendIsEqual("a","x"), then
            // appendCondition("b",null,false,false), then appendParenthesis(false) gives " ( a =
            // 'x' or b is not null ) ". No joiner goes after " ( ", and or comes from isAnd false.
            if(builder == null) {
                builder = new StringBuilder();
            } else if(!builder.toString().endsWith(" ( ")) {
                if(isAnd) {
                    builder.append(" and ");
                } else {
                    builder.append(" or ");
                }
            }
            builder.append(columnName);
            // A null value becomes is null or is not null with no quoted value, so a column can be
            // tested against NULL.
            if(columnValue == null) {
                if(isEqual) {
                    builder.append(" is null");
                } else {
                    builder.append(" is not null");
                }
            } else {
                if (isEqual) {
                    builder.append(" = '");
                } else {
                    builder.append(" != '");
                }
                // 转义单引号，避免值破坏SQL语句
                builder.append(columnValue.replace("'", "''")).append("'");
            }
    }


    /**
     * 总是选择like条件
     */
    public void appendLike(String columnName, String columnValue) {
        // Unlike appendCondition, a null value adds nothing at all and no joiner.
        if(columnValue == null) {
            return;
        }

        if(builder == null) {
            builder = new StringBuilder();
        } else if(!builder.toString().endsWith(" ( ")) {
            builder.append(" and ");
        }
        // Matches values that start with the given value, for example ("name","O'Neil") gives name
        // like 'O''Neil%'. Any % or _ already in the value also acts as a wildcard.
        builder.append(columnName).append(" like ").append("'").append(columnValue.replace("'", "''")).append("%").append("'");
    }

    /**
     * 追加括号
     */
    public void appendParenthesis(boolean isLeft) {
        // A parenthesis can start the clause, and a condition right after " ( " gets no joiner.
        if(builder == null) {
            builder = new StringBuilder();
        }
        if(isLeft) {
            builder.append(" ( ");
        } else {
            builder.append(" ) ");
        }
    }

    /**
     * 总是选择and条件
     * @param columnName 列名
     * @param columnValue 列值
     * @param isEqual 是否判断相等。true，判断相等；false，判断不等
     */
    public void appendConditionOrAnd(String columnName, String columnValue, boolean isEqual) {
        appendCondition(columnName, columnValue, isEqual, true);
    }

    /**
     * 总是以and连接相等的判断条件
     */
    public void appendIsEqual(String columnName, String columnValue) {
        appendConditionOrAnd(columnName, columnValue, true);
    }

    /**
     * Resetting to null lets the same builder be reused for a new clause.
     */
    public void clear() {
        builder = null;
    }

    @Override
    public String toString() {
        return builder.toString();
    }

}
