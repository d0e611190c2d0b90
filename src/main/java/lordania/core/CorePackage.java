/*
 * Metadata contract for the core model. It names the package and its namespace URI, and gives each
 * class and structural feature a fixed integer ID plus an accessor that returns its EClass,
 * EAttribute or EReference. The Literals interface holds the same meta-objects as constants. Both
 * eINSTANCE and every Literals constant depend on CorePackageImpl.init having finished.
 */
package lordania.core;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

import lordania.core.impl.CorePackageImpl;

public interface CorePackage extends EPackage {
	String eNAME = "core";
	/**
	 * Namespace URI under which the package is registered in a package registry and by which
	 * serialized models refer to it.
	 */
	String eNS_URI = "http://www.modelum.es/lordania/core";
	String eNS_PREFIX = "core";
	/**
	 * Set when the interface is first used; the Literals constants below read it, so init must
	 * complete before any of them is touched.
	 */
	CorePackage eINSTANCE = CorePackageImpl.init();
	/**
	 * Class IDs run from 0 to 13 in declaration order. Each feature ID counts from 0 within its
	 * class, and the FEATURE_COUNT constant equals the number of features, for example 2 for
	 * DEFINITION.
	 */
	int DEFINITION = 0;
	int DEFINITION__RULES = 0;
	int DEFINITION__PREAMBLE_PARTS = 1;
	int DEFINITION_FEATURE_COUNT = 2;
	/**
	 * NORMAL_RULE and TOP_RULE repeat these five IDs because they inherit all of Rule's features
	 * and add none, so their counts also stay at 5.
	 */
	int RULE = 1;
	int RULE__NAME = 0;
	int RULE__FROM = 1;
	int RULE__TO = 2;
	int RULE__FILTER = 3;
	int RULE__MAPPINGS = 4;
	int RULE_FEATURE_COUNT = 5;
	int NORMAL_RULE = 2;
	int NORMAL_RULE__NAME = 0;
	int NORMAL_RULE__FROM = 1;
	int NORMAL_RULE__TO = 2;
	int NORMAL_RULE__FILTER = 3;
	int NORMAL_RULE__MAPPINGS = 4;
	int NORMAL_RULE_FEATURE_COUNT = 5;
	int TOP_RULE = 3;
	int TOP_RULE__NAME = 0;
	int TOP_RULE__FROM = 1;
	int TOP_RULE__TO = 2;
	int TOP_RULE__FILTER = 3;
	int TOP_RULE__MAPPINGS = 4;
	int TOP_RULE_FEATURE_COUNT = 5;
	int FROM_PART = 4;
	int FROM_PART__FROM_ELEMENT = 0;
	int FROM_PART_FEATURE_COUNT = 1;
	int TO_PART = 5;
	int TO_PART__TO_ELEMENT = 0;
	int TO_PART_FEATURE_COUNT = 1;
	int FILTER_PART = 6;
	int FILTER_PART__EXPRESSION = 0;
	int FILTER_PART_FEATURE_COUNT = 1;
	/**
	 * STATEMENT has no features, so BINDING and IF, which extend it, number their own features
	 * from 0; PREAMBLE plays the same role for CONSTRAINT and VIEW.
	 */
	int STATEMENT = 7;
	int STATEMENT_FEATURE_COUNT = 0;
	int BINDING = 8;
	int BINDING__LEFT_OPERAND = 0;
	int BINDING__RIGHT_OPERAND = 1;
	int BINDING_FEATURE_COUNT = 2;
	int IF = 9;
	int IF__EXP = 0;
	int IF__IFMAP = 1;
	int IF__ELSEMAP = 2;
	int IF_FEATURE_COUNT = 3;
	int PREAMBLE = 10;
	int PREAMBLE_FEATURE_COUNT = 0;
	int CONSTRAINT = 11;
	int CONSTRAINT__TABLE = 0;
	/**
	 * PRIMARY_KEYS is an attribute holding column-name strings, while FOREIGN_KEYS is a reference
	 * to Key objects, matching getConstraint_PrimaryKeys and getConstraint_ForeignKeys below.
	 */
	int CONSTRAINT__PRIMARY_KEYS = 1;
	int CONSTRAINT__FOREIGN_KEYS = 2;
	int CONSTRAINT_FEATURE_COUNT = 3;
	int VIEW = 12;
	int VIEW__NAME = 0;
	int VIEW__COLUMNS = 1;
	int VIEW__SELECT = 2;
	int VIEW_FEATURE_COUNT = 3;
	/**
	 * A Key links a column of a source table to a column of a target table through four string
	 * attributes.
	 */
	int KEY = 13;
	int KEY__FROM_TABLE = 0;
	int KEY__FROM_COLUMN = 1;
	int KEY__TO_TABLE = 2;
	int KEY__TO_COLUMN = 3;
	int KEY_FEATURE_COUNT = 4;
	
	/**
	 * Each getX returns the EClass whose ID constant is X, and each getX_Y returns feature Y of
	 * that class.
	 */
	EClass getDefinition();
	EReference getDefinition_Rules();
	EReference getDefinition_PreambleParts();
	EClass getRule();
	EAttribute getRule_Name();
	EReference getRule_From();
	EReference getRule_To();
	EReference getRule_Filter();
	EReference getRule_Mappings();
	EClass getNormalRule();
	EClass getTopRule();
	EClass getFromPart();
	EAttribute getFromPart_FromElement();
	EClass getToPart();
	EAttribute getToPart_ToElement();
	EClass getFilterPart();
	EReference getFilterPart_Expression();
	EClass getStatement();
	EClass getBinding();
	EAttribute getBinding_LeftOperand();
	EReference getBinding_RightOperand();
	EClass getIf();
	EReference getIf_Exp();
	EReference getIf_Ifmap();
	EReference getIf_Elsemap();
	EClass getPreamble();
	EClass getConstraint();
	EAttribute getConstraint_Table();
	EAttribute getConstraint_PrimaryKeys();
	EReference getConstraint_ForeignKeys();
	EClass getView();
	EAttribute getView_Name();
	EAttribute getView_Columns();
	EAttribute getView_Select();
	EClass getKey();
	EAttribute getKey_FromTable();
	EAttribute getKey_FromColumn();
	EAttribute getKey_ToTable();
	EAttribute getKey_ToColumn();
	/**
	 * Returns the factory that creates instances of the classes described here.
	 */
	CoreFactory getCoreFactory();
	 /**
	  * Holds the same meta-objects as the accessors, fetched once when Literals is first loaded,
	  * which forces CorePackage.eINSTANCE to initialise.
	  */
	 interface Literals {
			EClass DEFINITION = CorePackage.eINSTANCE.getDefinition();
			EReference DEFINITION__RULES = CorePackage.eINSTANCE.getDefinition_Rules();
			EReference DEFINITION__PREAMBLE_PARTS = CorePackage.eINSTANCE.getDefinition_PreambleParts();
			EClass RULE = CorePackage.eINSTANCE.getRule();
			EAttribute RULE__NAME = CorePackage.eINSTANCE.getRule_Name();
			EReference RULE__FROM = CorePackage.eINSTANCE.getRule_From();
			EReference RULE__TO = CorePackage.eINSTANCE.getRule_To();
			EReference RULE__FILTER = CorePackage.eINSTANCE.getRule_Filter();
			EReference RULE__MAPPINGS = CorePackage.eINSTANCE.getRule_Mappings();
			EClass NORMAL_RULE = CorePackage.eINSTANCE.getNormalRule();
			EClass TOP_RULE = CorePackage.eINSTANCE.getTopRule();
			EClass FROM_PART = CorePackage.eINSTANCE.getFromPart();
			EAttribute FROM_PART__FROM_ELEMENT = CorePackage.eINSTANCE.getFromPart_FromElement();
			EClass TO_PART = CorePackage.eINSTANCE.getToPart();
			EAttribute TO_PART__TO_ELEMENT = CorePackage.eINSTANCE.getToPart_ToElement();
			EClass FILTER_PART = CorePackage.eINSTANCE.getFilterPart();
			EReference FILTER_PART__EXPRESSION = CorePackage.eINSTANCE.getFilterPart_Expression();
			EClass STATEMENT = CorePackage.eINSTANCE.getStatement();
			EClass BINDING = CorePackage.eINSTANCE.getBinding();
			EAttribute BINDING__LEFT_OPERAND = CorePackage.eINSTANCE.getBinding_LeftOperand();
			EReference BINDING__RIGHT_OPERAND = CorePackage.eINSTANCE.getBinding_RightOperand();
			EClass IF = CorePackage.eINSTANCE.getIf();
			EReference IF__EXP = CorePackage.eINSTANCE.getIf_Exp();
			EReference IF__IFMAP = CorePackage.eINSTANCE.getIf_Ifmap();
			EReference IF__ELSEMAP = CorePackage.eINSTANCE.getIf_Elsemap();
			EClass PREAMBLE = CorePackage.eINSTANCE.getPreamble();
			EClass CONSTRAINT = CorePackage.eINSTANCE.getConstraint();
			EAttribute CONSTRAINT__TABLE = CorePackage.eINSTANCE.getConstraint_Table();
			EAttribute CONSTRAINT__PRIMARY_KEYS = CorePackage.eINSTANCE.getConstraint_PrimaryKeys();
			EReference CONSTRAINT__FOREIGN_KEYS = CorePackage.eINSTANCE.getConstraint_ForeignKeys();
			EClass VIEW = CorePackage.eINSTANCE.getView();
			EAttribute VIEW__NAME = CorePackage.eINSTANCE.getView_Name();
			EAttribute VIEW__COLUMNS = CorePackage.eINSTANCE.getView_Columns();
			EAttribute VIEW__SELECT = CorePackage.eINSTANCE.getView_Select();
			EClass KEY = CorePackage.eINSTANCE.getKey();
			EAttribute KEY__FROM_TABLE = CorePackage.eINSTANCE.getKey_FromTable();
			EAttribute KEY__FROM_COLUMN = CorePackage.eINSTANCE.getKey_FromColumn();
			EAttribute KEY__TO_TABLE = CorePackage.eINSTANCE.getKey_ToTable();
			EAttribute KEY__TO_COLUMN = CorePackage.eINSTANCE.getKey_ToColumn();
	}
}
