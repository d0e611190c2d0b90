/*
 * Holds the numeric IDs that the implementation classes and the factory switch on, and accessors
 * for the metamodel objects. Classifier IDs 0 to 8 name the classes that
 * ExpressionFactoryImpl.create builds, and 9 to 11 name the enum data types that createFromString
 * and convertToString handle. Each feature ID is an index within its own class, so the same number
 * recurs across classes: 1 is the type attribute of every operator expression.
 */
package lordania.expression;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

import lordania.expression.impl.ExpressionPackageImpl;

/**
 * Metamodel constants for the expression package; the IDs follow the order of
 * ExpressionPackageImpl.createPackageContents.
 */
public interface ExpressionPackage extends EPackage {
	String eNAME = "expression";
	/**
	 * This namespace URI is the key ExpressionFactoryImpl.init uses to look up a registered
	 * factory.
	 */
	String eNS_URI = "http://www.modelum.es/lordania/expression";
	String eNS_PREFIX = "expression";
	ExpressionPackage eINSTANCE = ExpressionPackageImpl.init();
	/**
	 * EXPRESSION declares no features, so the feature IDs of the classes built on it start at 0.
	 */
	int EXPRESSION = 0;
	int EXPRESSION_FEATURE_COUNT = 0;
	int ARITHMETIC_EXPRESSION = 1;
	/**
	 * Left operand 0, type 1, right operand 2. ArithmeticExpressionImpl's eGet, eSet, eUnset,
	 * eIsSet and eInverseRemove switch on these, and its setters also pass EOPPOSITE_FEATURE_BASE
	 * minus the ID to the operand.
	 */
	int ARITHMETIC_EXPRESSION__LEFT_OPERAND = 0;
	int ARITHMETIC_EXPRESSION__TYPE = 1;
	int ARITHMETIC_EXPRESSION__RIGHT_OPERAND = 2;
	int ARITHMETIC_EXPRESSION_FEATURE_COUNT = 3;
	int BOOLEAN_EXPRESSION = 2;
	/**
	 * BooleanExpressionImpl uses these three IDs and BoolElementImpl inherits them unchanged,
	 * which is why the BOOL_ELEMENT operand and type IDs repeat 0 to 2.
	 */
	int BOOLEAN_EXPRESSION__LEFT_OPERAND = 0;
	int BOOLEAN_EXPRESSION__TYPE = 1;
	int BOOLEAN_EXPRESSION__RIGHT_OPERAND = 2;
	int BOOLEAN_EXPRESSION_FEATURE_COUNT = 3;
	int FILTER_EXPRESSION = 3;
	/**
	 * FilterExpression's type attribute holds a BooleanExpressionType, so no separate filter enum
	 * appears among the data type IDs 9 to 11.
	 */
	int FILTER_EXPRESSION__LEFT_OPERAND = 0;
	int FILTER_EXPRESSION__TYPE = 1;
	int FILTER_EXPRESSION__RIGHT_OPERAND = 2;
	int FILTER_EXPRESSION_FEATURE_COUNT = 3;
	int STRING_EXPRESSION = 4;
	int STRING_EXPRESSION__LEFT_OPERAND = 0;
	int STRING_EXPRESSION__TYPE = 1;
	int STRING_EXPRESSION__RIGHT_OPERAND = 2;
	int STRING_EXPRESSION_FEATURE_COUNT = 3;
	int STRING_ELEMENT = 5;
	/**
	 * StringElement and IntElement extend ValuedElement, so their value sits at the same index 0
	 * as VALUED_ELEMENT__VALUE, and neither has an attribute accessor of its own below.
	 */
	int STRING_ELEMENT__VALUE = 0;
	int STRING_ELEMENT_FEATURE_COUNT = 1;
	int INT_ELEMENT = 6;
	int INT_ELEMENT__VALUE = 0;
	int INT_ELEMENT_FEATURE_COUNT = 1;
	/**
	 * BoolElement inherits BooleanExpression's three features, so its value is feature 3.
	 */
	int BOOL_ELEMENT = 7;
	int BOOL_ELEMENT__LEFT_OPERAND = 0;
	int BOOL_ELEMENT__TYPE = 1;
	int BOOL_ELEMENT__RIGHT_OPERAND = 2;
	int BOOL_ELEMENT__VALUE = 3;
	/**
	 * Three inherited features plus value give a count of 4.
	 */
	int BOOL_ELEMENT_FEATURE_COUNT = 4;
	int VALUED_ELEMENT = 8;
	int VALUED_ELEMENT__VALUE = 0;
	int VALUED_ELEMENT_FEATURE_COUNT = 1;
	int ARITHMETIC_EXPRESSION_TYPE = 9;
	int BOOLEAN_EXPRESSION_TYPE = 10;
	int STRING_EXPRESSION_TYPE = 11;

	EClass getExpression();
	EClass getArithmeticExpression();
	EReference getArithmeticExpression_LeftOperand();
	EAttribute getArithmeticExpression_Type();
	EReference getArithmeticExpression_RightOperand();
	EClass getBooleanExpression();
	EReference getBooleanExpression_LeftOperand();
	EAttribute getBooleanExpression_Type();
	EReference getBooleanExpression_RightOperand();
	EClass getFilterExpression();
	EReference getFilterExpression_LeftOperand();
	EAttribute getFilterExpression_Type();
	EReference getFilterExpression_RightOperand();
	EClass getStringExpression();
	EReference getStringExpression_LeftOperand();
	EAttribute getStringExpression_Type();
	EReference getStringExpression_RightOperand();
	EClass getStringElement();
	EClass getIntElement();
	EClass getBoolElement();
	EAttribute getBoolElement_Value();
	EClass getValuedElement();
	EAttribute getValuedElement_Value();
	EEnum getArithmeticExpressionType();
	EEnum getBooleanExpressionType();
	EEnum getStringExpressionType();
	ExpressionFactory getExpressionFactory();

	/**
	 * Each literal is read from eINSTANCE when Literals is first used.
	 */
	interface Literals {
		/**
		 * The Impl classes return these constants from eStaticClass, so the first such call
		 * initializes every constant in this block at once.
		 */
		EClass EXPRESSION = ExpressionPackage.eINSTANCE.getExpression();
		EClass ARITHMETIC_EXPRESSION = ExpressionPackage.eINSTANCE.getArithmeticExpression();
		EReference ARITHMETIC_EXPRESSION__LEFT_OPERAND = ExpressionPackage.eINSTANCE.getArithmeticExpression_LeftOperand();
		EAttribute ARITHMETIC_EXPRESSION__TYPE = ExpressionPackage.eINSTANCE.getArithmeticExpression_Type();
		EReference ARITHMETIC_EXPRESSION__RIGHT_OPERAND = ExpressionPackage.eINSTANCE.getArithmeticExpression_RightOperand();
		EClass BOOLEAN_EXPRESSION = ExpressionPackage.eINSTANCE.getBooleanExpression();
		EReference BOOLEAN_EXPRESSION__LEFT_OPERAND = ExpressionPackage.eINSTANCE.getBooleanExpression_LeftOperand();
		EAttribute BOOLEAN_EXPRESSION__TYPE = ExpressionPackage.eINSTANCE.getBooleanExpression_Type();
		EReference BOOLEAN_EXPRESSION__RIGHT_OPERAND = ExpressionPackage.eINSTANCE.getBooleanExpression_RightOperand();
		EClass FILTER_EXPRESSION = ExpressionPackage.eINSTANCE.getFilterExpression();
		EReference FILTER_EXPRESSION__LEFT_OPERAND = ExpressionPackage.eINSTANCE.getFilterExpression_LeftOperand();
		EAttribute FILTER_EXPRESSION__TYPE = ExpressionPackage.eINSTANCE.getFilterExpression_Type();
		EReference FILTER_EXPRESSION__RIGHT_OPERAND = ExpressionPackage.eINSTANCE.getFilterExpression_RightOperand();
		EClass STRING_EXPRESSION = ExpressionPackage.eINSTANCE.getStringExpression();
		EReference STRING_EXPRESSION__LEFT_OPERAND = ExpressionPackage.eINSTANCE.getStringExpression_LeftOperand();
		EAttribute STRING_EXPRESSION__TYPE = ExpressionPackage.eINSTANCE.getStringExpression_Type();
		EReference STRING_EXPRESSION__RIGHT_OPERAND = ExpressionPackage.eINSTANCE.getStringExpression_RightOperand();
		EClass STRING_ELEMENT = ExpressionPackage.eINSTANCE.getStringElement();
		EClass INT_ELEMENT = ExpressionPackage.eINSTANCE.getIntElement();
		/**
		 * BoolElement gets a constant only for its own value attribute; its inherited operand and
		 * type features have no separate BOOL_ELEMENT constants here.
		 */
		EClass BOOL_ELEMENT = ExpressionPackage.eINSTANCE.getBoolElement();
		EAttribute BOOL_ELEMENT__VALUE = ExpressionPackage.eINSTANCE.getBoolElement_Value();
		EClass VALUED_ELEMENT = ExpressionPackage.eINSTANCE.getValuedElement();
		EAttribute VALUED_ELEMENT__VALUE = ExpressionPackage.eINSTANCE.getValuedElement_Value();
		EEnum ARITHMETIC_EXPRESSION_TYPE = ExpressionPackage.eINSTANCE.getArithmeticExpressionType();
		EEnum BOOLEAN_EXPRESSION_TYPE = ExpressionPackage.eINSTANCE.getBooleanExpressionType();
		EEnum STRING_EXPRESSION_TYPE = ExpressionPackage.eINSTANCE.getStringExpressionType();
	}
}
