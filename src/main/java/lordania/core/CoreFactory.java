/*
 * Creates instances of the core model classes. The shared eINSTANCE comes from
 * CoreFactoryImpl.init, and getCorePackage links back to the package that describes these classes.
 */
package lordania.core;

import org.eclipse.emf.ecore.EFactory;

import lordania.core.impl.CoreFactoryImpl;

public interface CoreFactory extends EFactory {
	
	CoreFactory eINSTANCE = CoreFactoryImpl.init() ;
	
	Definition createDefinition();
	NormalRule createNormalRule();
	TopRule createTopRule();
	FromPart createFromPart();
	ToPart createToPart();
	FilterPart createFilterPart();
	Binding createBinding();
	If createIf();
	Constraint createConstraint();
	View createView();
	Key createKey();
	CorePackage getCorePackage() ;
}
