/*
 * Evaluates boolean, arithmetic and string expression trees against a context DBElement, and the
 * three evaluators call one another recursively as operands nest. An operand may be a literal
 * element, a nested expression or a query. A query operand is run through the QueryEngine relative
 * to the context element. Only the first element it returns is used, with that element's text read
 * through the DBManager. An empty query result leaves the operand at its default: 0 for numbers,
 * "" for comparisons and null for string expressions.
 */
package lordania.interpreter;

import java.util.List;

import lordania.dbmanager.DBElement;
import lordania.dbmanager.DBManager;
import lordania.expression.ArithmeticExpression;
import lordania.expression.ArithmeticExpressionType;
import lordania.expression.BoolElement;
import lordania.expression.BooleanExpression;
import lordania.expression.BooleanExpressionType;
import lordania.expression.IntElement;
import lordania.expression.StringElement;
import lordania.expression.StringExpression;
import lordania.expression.StringExpressionType;
import lordania.expression.ValuedElement;
import lordania.interpreter.actions.Action;
import lordania.interpreter.actions.QueryAction;
import lordania.interpreter.actions.ResultElement;
import lordania.query.QueryBase;

public class ExpressionEngine {

	/**
	 * Turns a query result element into its text value; the query engine runs query operands
	 * relative to the context element.
	 */
	private DBManager dbManager;
	private QueryEngine queryEngine;

	public ExpressionEngine(DBManager dbManager, QueryEngine queryEngine){
		this.queryEngine = queryEngine;
		this.dbManager = dbManager;
	}

	/**
	 * AND and OR evaluate both sides before combining them, so a query on the right runs even when
	 * the left side already decides the result.
	 */
	public boolean calculateBooleanExpression (DBElement dbElement,BooleanExpression exp){
		boolean result = false;

		// An INMEDIATE expression gives its literal only when it is a BoolElement; any other
		// object of that type yields false.
		if (exp.getType() == BooleanExpressionType.INMEDIATE){
			if (exp instanceof BoolElement){
				result = ((BoolElement) exp).isValue();
			}
		}
		else if (exp.getType() == BooleanExpressionType.AND){
			if (exp.getLeftOperand() instanceof BooleanExpression &&
					exp.getRightOperand() instanceof BooleanExpression){

				boolean leftResult = calculateBooleanExpression(dbElement,(BooleanExpression) exp.getLeftOperand());
				boolean rightResult = calculateBooleanExpression(dbElement,(BooleanExpression) exp.getRightOperand());
				result = leftResult && rightResult;
			}
			else{
				// An operand that is not itself a BooleanExpression makes the whole AND false
				// without evaluating either side; OR below does the same.
				result =  false;
			}



		} else if (exp.getType() == BooleanExpressionType.OR){
			if (exp.getLeftOperand() instanceof BooleanExpression &&
					exp.getRightOperand() instanceof BooleanExpression){

				boolean leftResult = calculateBooleanExpression(dbElement,(BooleanExpression) exp.getLeftOperand());
				boolean rightResult = calculateBooleanExpression(dbElement,(BooleanExpression) exp.getRightOperand());
				result = leftResult || rightResult;
			}
			else{
				result =  false;
			}

		}
		else{

			// Comparison branch: each side is reduced to either a number or a string, and the
			// representation it does not use keeps its default of 0 or "".
			float leftResult = 0;
			String leftResultString = "";
			if (exp.getLeftOperand() instanceof QueryBase){
				// A query side takes the first returned element's value, trimmed and parsed as an
				// int, so text such as "12.5" throws NumberFormatException.
				List<DBElement> partialResult = queryEngine.executeQueryExpression (dbElement, (QueryBase)exp.getLeftOperand());

				if (partialResult.size() > 0){
					String tuple = dbManager.getDBElementValue(partialResult.get(0));
					leftResult = Integer.parseInt(tuple.trim());
				}
			}
			else if (exp.getLeftOperand() instanceof IntElement){
				// IntElement holds its number as text, so it is parsed here.
				leftResult = Integer.parseInt(((IntElement)exp.getLeftOperand()).getValue());
			}
			else if (exp.getLeftOperand() instanceof ArithmeticExpression){
				leftResult = calculateArithmeticExpression(dbElement,(ArithmeticExpression)exp.getLeftOperand());
			}
			else if (exp.getLeftOperand() instanceof StringElement){
				leftResultString= String.valueOf(((StringElement)exp.getLeftOperand()).getValue());
			}
			else if (exp.getLeftOperand() instanceof StringExpression){
				leftResultString = calculateStringExpression(dbElement,(StringExpression)exp.getLeftOperand());
			}

			float rightResult = 0;
			String rightResultString = "";
			if (exp.getRightOperand() instanceof QueryBase){
				List<DBElement> partialResult = queryEngine.executeQueryExpression (dbElement, (QueryBase)exp.getRightOperand());

				if (partialResult.size() > 0){
					String tuple = dbManager.getDBElementValue(partialResult.get(0));
					rightResult = Integer.parseInt(tuple.trim());
				}
			}
			else if (exp.getRightOperand() instanceof IntElement){
				rightResult = Integer.parseInt(((IntElement)exp.getRightOperand()).getValue());
			}
			else if (exp.getRightOperand() instanceof ArithmeticExpression){
				rightResult = calculateArithmeticExpression(dbElement,(ArithmeticExpression) exp.getRightOperand());
			}
			else if (exp.getRightOperand() instanceof StringElement){
				rightResultString = String.valueOf(((StringElement)exp.getRightOperand()).getValue());
			}
			else if (exp.getRightOperand() instanceof StringExpression){
				rightResultString = calculateStringExpression(dbElement,(StringExpression)exp.getRightOperand());
			}
			// Ordering operators compare only the numeric sides, so a string operand takes part as
			// 0.
			if (exp.getType() == BooleanExpressionType.GREATER){
				result = (leftResult > rightResult);
			}
			else if (exp.getType() == BooleanExpressionType.GREATEREQ){
				result = (leftResult >= rightResult);
			}
			else if (exp.getType() == BooleanExpressionType.LESS){
				result = (leftResult < rightResult);
			}
			else if (exp.getType() == BooleanExpressionType.LESSEQ){
				result = (leftResult <= rightResult);
			}

			else if (exp.getType() == BooleanExpressionType.STARTSWITH){
				// STARTSWITH and ENDSWITH compare only the string sides; a numeric right operand
				// leaves "" there, and any string starts and ends with "", giving true.
				result = leftResultString.startsWith(rightResultString);
			}
			else if (exp.getType() == BooleanExpressionType.ENDSWITH){
				result = leftResultString.endsWith(rightResultString);
			}
			else if (exp.getType() == BooleanExpressionType.EQUALS && (
					(exp.getRightOperand() instanceof StringElement || exp.getRightOperand() instanceof StringExpression) &&
					(exp.getLeftOperand() instanceof StringElement || exp.getLeftOperand() instanceof StringExpression)	)){
				// Reached only when both operands are StringElement or StringExpression; a string
				// compared with a number falls to the numeric test below, which compares 0 with
				// that number.
				result = (leftResultString.equals(rightResultString));
			}
			else if (exp.getType() == BooleanExpressionType.EQUALS ){

				// Float equality, so for example a division result of 3.0 equals an IntElement
				// holding "3".
				result = (leftResult == rightResult);

			}else if (exp.getType() == BooleanExpressionType.DISTINCT && (
					(exp.getRightOperand() instanceof StringElement || exp.getRightOperand() instanceof StringExpression) &&
					(exp.getLeftOperand() instanceof StringElement || exp.getLeftOperand() instanceof StringExpression)	)){
				result = (!leftResultString.equals(rightResultString));
			}
			else if (exp.getType() == BooleanExpressionType.DISTINCT ){

				result = (leftResult != rightResult);

			}
			else{
				// Any other type is logged and yields false.
				LordaNiaDebugger.getInstance ().print("Error in calculateBooleanExpression");
				result = false;
			}
		}

		return result;
	}


	/**
	 * LENGTH returns the left IntElement's number directly. COUNT runs the left operand as a
	 * QueryAction and returns how many results it produced. When that action returns null,
	 * evaluation falls through, and because COUNT matches none of the operators below, the result
	 * is 0.
	 */
	public float calculateArithmeticExpression (DBElement dbElement, ArithmeticExpression exp){

		float leftOp = 0;
		float rightOp = 0;
		if (exp.getType() == ArithmeticExpressionType.LENGTH){
			return Integer.parseInt(((IntElement)exp.getLeftOperand()).getValue());
		}
		else if (exp.getType() == ArithmeticExpressionType.COUNT){
			Action actionResult = new QueryAction (exp.getLeftOperand(),dbElement,this.queryEngine,this);
			ResultElement[] resultElement = actionResult.execute();
			if (resultElement != null){
				return resultElement.length;
			}
		}
		// Operands other than IntElement, query or ArithmeticExpression stay at 0. Query operands
		// use only the first result's text, parsed as a float.
		if (exp.getLeftOperand() instanceof IntElement){
			leftOp =  Float.parseFloat(((IntElement)exp.getLeftOperand()).getValue());
		}
		else if (exp.getLeftOperand() instanceof QueryBase){
			List<DBElement> partialResult = queryEngine.executeQueryExpression (dbElement, (QueryBase)exp.getLeftOperand());

			// An empty query result keeps the operand at 0; the right side below follows the same
			// rule.
			if (partialResult.size() > 0){
				String tuple = dbManager.getDBElementValue(partialResult.get(0));
				leftOp = Float.parseFloat(tuple);
			}
		}

		else if (exp.getLeftOperand() instanceof ArithmeticExpression){
			leftOp =  calculateArithmeticExpression(dbElement, ((ArithmeticExpression)exp.getLeftOperand()));
		}

		if (exp.getRightOperand() instanceof IntElement){
			rightOp =  Float.parseFloat(((IntElement)exp.getRightOperand()).getValue());
		}
		else if (exp.getRightOperand() instanceof QueryBase){
			List<DBElement> partialResult = queryEngine.executeQueryExpression (dbElement, (QueryBase)exp.getRightOperand());
			if (partialResult.size() > 0){
				String tuple = dbManager.getDBElementValue(partialResult.get(0));
				rightOp = Float.parseFloat(tuple);
			}
		}
		else if (exp.getRightOperand() instanceof ArithmeticExpression){
			rightOp =  calculateArithmeticExpression(dbElement, ((ArithmeticExpression)exp.getRightOperand()));
		}


		if (exp.getType()== ArithmeticExpressionType.ADD){
			return  leftOp +  rightOp;
		}
		else if (exp.getType() == ArithmeticExpressionType.MINUS){
			return  leftOp -  rightOp;
		}
		else if (exp.getType() == ArithmeticExpressionType.DIVIDE){
			// Float division does not throw on a zero divisor: 1 / 0 gives Infinity and 0 / 0
			// gives NaN.
			return  leftOp /  rightOp;
		}
		else if (exp.getType() == ArithmeticExpressionType.MULT){
			return  leftOp *  rightOp;
		}

		// Types without a matching operator yield 0.
		return 0;
	}


	/*** String expressions**/ 

	public String calculateStringExpression (DBElement dbElement,  StringExpression exp) {

		// Evaluates the left operand first, because the one-operand operations need only that
		// side. A string stays null when its operand is an unsupported kind or when a query
		// returns nothing.
		String leftOp=null;
		String rightOp = null;
		if (exp.getLeftOperand() instanceof ValuedElement){
			leftOp = String.valueOf(((ValuedElement)exp.getLeftOperand()).getValue());
		}
		else if (exp.getLeftOperand() instanceof QueryBase){
			List<DBElement> partialResult = queryEngine.executeQueryExpression (dbElement, (QueryBase)exp.getLeftOperand());
			if (partialResult.size() > 0){
				String tuple = dbManager.getDBElementValue(partialResult.get(0));
				leftOp = String.valueOf(tuple);
			}
		} else if (exp.getLeftOperand() instanceof StringExpression){
			leftOp =  calculateStringExpression(dbElement, ((StringExpression)exp.getLeftOperand()));
		}
		// TRIM, TOUPPERCASE and TOLOWERCASE use only the left operand, evaluated as CONCAT's is; one
		// that stayed null, for example after an empty query result, counts as "".
		if (exp.getType() == StringExpressionType.TRIM){
			return (leftOp == null ? "" : leftOp).trim();
		}
		else if (exp.getType() == StringExpressionType.TOUPPERCASE){
			return (leftOp == null ? "" : leftOp).toUpperCase();
		}
		else if (exp.getType() == StringExpressionType.TOLOWERCASE){
			return (leftOp == null ? "" : leftOp).toLowerCase();
		}

		// Without a right operand, the left value is returned unchanged, even when it is null.
		if (exp.getRightOperand() != null){
			if (exp.getRightOperand() instanceof ValuedElement){
				rightOp = String.valueOf(((ValuedElement)exp.getRightOperand()).getValue());
			}
			else if (exp.getRightOperand() instanceof QueryBase){
				List<DBElement> partialResult = queryEngine.executeQueryExpression (dbElement, (QueryBase)exp.getRightOperand());
				if (partialResult.size() > 0){
					String tuple = dbManager.getDBElementValue(partialResult.get(0));
					rightOp = String.valueOf(tuple);
				}
			}
			else if (exp.getRightOperand() instanceof StringExpression){
				rightOp =  calculateStringExpression(dbElement, ((StringExpression)exp.getRightOperand()));
			}

			// Only CONCAT combines the two sides; any other type with a right operand yields null.
			if (exp.getType() == StringExpressionType.CONCAT){
				// A side that stayed null, for example after an empty query result, counts as "".
				return (leftOp == null ? "" : leftOp).concat(rightOp == null ? "" : rightOp);
			} return null;
		}
		else{
			// For example, a StringExpression wrapping a single query that found nothing returns
			// null here.
			return leftOp;
		}
	}



}
