/*
 * Creates instances of the core model classes, either through the typed create methods or
 * generically through create, which maps an EClass's classifier ID to the matching method. init
 * supplies the factory, preferring one already registered for the core namespace URI.
 */
package lordania.core.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

import lordania.core.Binding;
import lordania.core.Constraint;
import lordania.core.CoreFactory;
import lordania.core.CorePackage;
import lordania.core.Definition;
import lordania.core.FilterPart;
import lordania.core.FromPart;
import lordania.core.If;
import lordania.core.Key;
import lordania.core.NormalRule;
import lordania.core.ToPart;
import lordania.core.TopRule;
import lordania.core.View;

public class CoreFactoryImpl extends EFactoryImpl implements CoreFactory {

	/**
	 * Returns the factory registered under the namespace URI, or a fresh one when there is none.
	 */
	public static CoreFactory init() {
		// A registry lookup that throws is logged and treated like a missing entry, so init still
		// returns a usable factory.
		try {
			CoreFactory theCoreFactory = (CoreFactory) EPackage.Registry.INSTANCE.getEFactory(CorePackage.eNS_URI);
			if (theCoreFactory != null)
				return theCoreFactory;
		} catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new CoreFactoryImpl();
	}

	public CoreFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// Only the concrete classes have a case. An EClass whose classifier ID is RULE, STATEMENT
		// or PREAMBLE (the abstract ones) reaches the default and raises IllegalArgumentException.
		switch (eClass.getClassifierID()) {
		case CorePackage.DEFINITION:
			return createDefinition();
		case CorePackage.NORMAL_RULE:
			return createNormalRule();
		case CorePackage.TOP_RULE:
			return createTopRule();
		case CorePackage.FROM_PART:
			return createFromPart();
		case CorePackage.TO_PART:
			return createToPart();
		case CorePackage.FILTER_PART:
			return createFilterPart();
		case CorePackage.BINDING:
			return createBinding();
		case CorePackage.IF:
			return createIf();
		case CorePackage.CONSTRAINT:
			return createConstraint();
		case CorePackage.VIEW:
			return createView();
		case CorePackage.KEY:
			return createKey();
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Each create method returns a new instance with no container. The Impl constructors are
	 * protected, so code outside the package builds instances through this factory.
	 */
	public Definition createDefinition() {
		DefinitionImpl definition = new DefinitionImpl();
		return definition;
	}

	public NormalRule createNormalRule() {
		NormalRuleImpl normalRule = new NormalRuleImpl();
		return normalRule;
	}

	public TopRule createTopRule() {
		TopRuleImpl topRule = new TopRuleImpl();
		return topRule;
	}

	public FromPart createFromPart() {
		FromPartImpl fromPart = new FromPartImpl();
		return fromPart;
	}

	public ToPart createToPart() {
		ToPartImpl toPart = new ToPartImpl();
		return toPart;
	}

	public FilterPart createFilterPart() {
		FilterPartImpl filterPart = new FilterPartImpl();
		return filterPart;
	}

	public Binding createBinding() {
		BindingImpl binding = new BindingImpl();
		return binding;
	}

	public If createIf() {
		IfImpl if_ = new IfImpl();
		return if_;
	}

	public Constraint createConstraint() {
		ConstraintImpl constraint = new ConstraintImpl();
		return constraint;
	}

	public View createView() {
		ViewImpl view = new ViewImpl();
		return view;
	}

	public Key createKey() {
		KeyImpl key = new KeyImpl();
		return key;
	}

	/**
	 * Casts the EPackage this factory belongs to.
	 */
	public CorePackage getCorePackage() {
		return (CorePackage) getEPackage();
	}

} // CoreFactoryImpl
