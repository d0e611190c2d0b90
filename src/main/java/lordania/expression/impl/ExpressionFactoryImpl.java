/*
 * Builds expression objects and converts the three operator enums to and from text. init chooses
 * the factory instance: it asks the global package registry for the factory under the namespace
 * URI and falls back to a new one. create maps a metaclass to the matching constructor by
 * classifier ID, and createFromString and convertToString do the same for the enum data types.
 * Each of these three throws IllegalArgumentException on an ID it does not handle.
 */
package lordania.expression.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

import lordania.expression.ArithmeticExpression;
import lordania.expression.ArithmeticExpressionType;
import lordania.expression.BoolElement;
import lordania.expression.BooleanExpression;
import lordania.expression.BooleanExpressionType;
import lordania.expression.Expression;
import lordania.expression.ExpressionFactory;
import lordania.expression.ExpressionPackage;
import lordania.expression.FilterExpression;
import lordania.expression.IntElement;
import lordania.expression.StringElement;
import lordania.expression.StringExpression;
import lordania.expression.StringExpressionType;
import lordania.expression.ValuedElement;

public class ExpressionFactoryImpl extends EFactoryImpl implements ExpressionFactory {

	/**
	 * Returns the factory registered under the namespace URI, or a fresh one when there is none.
	 */
	public static ExpressionFactory init() {
		// Any exception from the lookup is logged and ignored, so a factory is still returned.
		// This includes a ClassCastException when the registered factory is not an
		// ExpressionFactory.
		try {
			ExpressionFactory theExpressionFactory = (ExpressionFactory) EPackage.Registry.INSTANCE
					.getEFactory(ExpressionPackage.eNS_URI);
			if (theExpressionFactory != null)
				return theExpressionFactory;
		} catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		// Reached when nothing is registered or the lookup threw.
		return new ExpressionFactoryImpl();
	}

	public ExpressionFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// The switch reads only the classifier ID, so eClass must belong to ExpressionPackage; IDs
		// outside 0 to 8 throw.
		switch (eClass.getClassifierID()) {
		case ExpressionPackage.EXPRESSION:
			// EXPRESSION is instantiated as a plain ExpressionImpl even though it declares no
			// features.
			return createExpression();
		case ExpressionPackage.ARITHMETIC_EXPRESSION:
			return createArithmeticExpression();
		case ExpressionPackage.BOOLEAN_EXPRESSION:
			return createBooleanExpression();
		case ExpressionPackage.FILTER_EXPRESSION:
			return createFilterExpression();
		case ExpressionPackage.STRING_EXPRESSION:
			return createStringExpression();
		case ExpressionPackage.STRING_ELEMENT:
			return createStringElement();
		case ExpressionPackage.INT_ELEMENT:
			return createIntElement();
		case ExpressionPackage.BOOL_ELEMENT:
			return createBoolElement();
		case ExpressionPackage.VALUED_ELEMENT:
			return createValuedElement();
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		// Only IDs 9, 10 and 11, the enum types, are accepted. For example,
		// BOOLEAN_EXPRESSION_TYPE with "OR" yields BooleanExpressionType.OR.
		switch (eDataType.getClassifierID()) {
		case ExpressionPackage.ARITHMETIC_EXPRESSION_TYPE:
			return createArithmeticExpressionTypeFromString(eDataType, initialValue);
		case ExpressionPackage.BOOLEAN_EXPRESSION_TYPE:
			return createBooleanExpressionTypeFromString(eDataType, initialValue);
		case ExpressionPackage.STRING_EXPRESSION_TYPE:
			return createStringExpressionTypeFromString(eDataType, initialValue);
		default:
			throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		// Writes an enum as its literal, which for these enums equals its name; null converts to
		// null.
		switch (eDataType.getClassifierID()) {
		case ExpressionPackage.ARITHMETIC_EXPRESSION_TYPE:
			return convertArithmeticExpressionTypeToString(eDataType, instanceValue);
		case ExpressionPackage.BOOLEAN_EXPRESSION_TYPE:
			return convertBooleanExpressionTypeToString(eDataType, instanceValue);
		case ExpressionPackage.STRING_EXPRESSION_TYPE:
			return convertStringExpressionTypeToString(eDataType, instanceValue);
		default:
			throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public Expression createExpression() {
		ExpressionImpl expression = new ExpressionImpl();
		return expression;
	}

	/**
	 * Each create method returns a new object with default field values, for instance an
	 * ArithmeticExpression with type ADD and null operands.
	 */
	public ArithmeticExpression createArithmeticExpression() {
		ArithmeticExpressionImpl arithmeticExpression = new ArithmeticExpressionImpl();
		return arithmeticExpression;
	}

	public BooleanExpression createBooleanExpression() {
		BooleanExpressionImpl booleanExpression = new BooleanExpressionImpl();
		return booleanExpression;
	}

	public FilterExpression createFilterExpression() {
		FilterExpressionImpl filterExpression = new FilterExpressionImpl();
		return filterExpression;
	}

	public StringExpression createStringExpression() {
		StringExpressionImpl stringExpression = new StringExpressionImpl();
		return stringExpression;
	}

	public StringElement createStringElement() {
		StringElementImpl stringElement = new StringElementImpl();
		return stringElement;
	}

	public IntElement createIntElement() {
		IntElementImpl intElement = new IntElementImpl();
		return intElement;
	}

	public BoolElement createBoolElement() {
		BoolElementImpl boolElement = new BoolElementImpl();
		return boolElement;
	}

	public ValuedElement createValuedElement() {
		ValuedElementImpl valuedElement = new ValuedElementImpl();
		return valuedElement;
	}

	public ArithmeticExpressionType createArithmeticExpressionTypeFromString(EDataType eDataType, String initialValue) {
		// get compares the exact literal, so "or", " OR" and a null initialValue all fail. Each
		// failure gives an IllegalArgumentException naming the value and the data type.
		ArithmeticExpressionType result = ArithmeticExpressionType.get(initialValue);
		if (result == null)
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '"
					+ eDataType.getName() + "'");
		return result;
	}

	public String convertArithmeticExpressionTypeToString(EDataType eDataType, Object instanceValue) {
		// Any object is accepted and written with toString; null passes through as null.
		return instanceValue == null ? null : instanceValue.toString();
	}

	public BooleanExpressionType createBooleanExpressionTypeFromString(EDataType eDataType, String initialValue) {
		// Uses the same exact-match lookup as the arithmetic case; "INMEDIATE" is valid input and
		// yields the literal-truth operator.
		BooleanExpressionType result = BooleanExpressionType.get(initialValue);
		if (result == null)
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '"
					+ eDataType.getName() + "'");
		return result;
	}

	public String convertBooleanExpressionTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public StringExpressionType createStringExpressionTypeFromString(EDataType eDataType, String initialValue) {
		// Only the five StringExpressionType literals, CONCAT through SUBSTRING, are accepted.
		StringExpressionType result = StringExpressionType.get(initialValue);
		if (result == null)
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '"
					+ eDataType.getName() + "'");
		return result;
	}

	public String convertStringExpressionTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public ExpressionPackage getExpressionPackage() {
		// Casts whatever package this factory is attached to, so that package must be an
		// ExpressionPackage.
		return (ExpressionPackage) getEPackage();
	}

} // ExpressionFactoryImpl
