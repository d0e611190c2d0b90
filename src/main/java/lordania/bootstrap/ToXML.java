/*
 * Standalone program that reads the Ecore metamodel at source and writes its root object to target
 * as generic XML. Loading uses one resource set that knows the ecore extension and the core, query
 * and expression packages by namespace URI. Saving uses a second set whose factory handles the xml
 * extension. The root object is moved between the two resources, so the loaded resource is left
 * without it.
 */
package lordania.bootstrap;

import java.io.IOException;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.EcoreResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;

import lordania.core.impl.CorePackageImpl;
import lordania.expression.impl.ExpressionPackageImpl;
import lordania.query.impl.QueryPackageImpl;

public class ToXML {
	
	private static String source = "./syntax/src/lordania.ecore";
	private static String target = "./lordania.ecore.xml";
	
	public static void main(String[] args) {
		
		// ResourceSet used to load the ecore file
		ResourceSet rsLoad = new ResourceSetImpl();
		
		// Ecore and LORDANIA Packages initializations
		// Register ECORE extension
		Map<String, Object> eRegExt = rsLoad.getResourceFactoryRegistry()
		.getExtensionToFactoryMap();
		// Without this mapping there is no factory able to parse the .ecore file.
		eRegExt.put("ecore", new EcoreResourceFactoryImpl());
		
		// Register Lordania Package
		EPackage lordaniaPack = CorePackageImpl.eINSTANCE;
		EPackage lordaniaQuery = QueryPackageImpl.eINSTANCE;
		EPackage lordaniaExpr = ExpressionPackageImpl.eINSTANCE;
		
		Map<String, Object> ePackRegExt = rsLoad.getPackageRegistry();
		// Registering each package under its namespace URI lets the loader resolve references to
		// those packages.
		ePackRegExt.put(CorePackageImpl.eNS_URI, lordaniaPack);
		ePackRegExt.put(QueryPackageImpl.eNS_URI, lordaniaQuery);
		ePackRegExt.put(ExpressionPackageImpl.eNS_URI, lordaniaExpr);
		
		// Resource loading
		Resource resLoad = rsLoad.getResource(
				URI.createFileURI(source), true);

		try {
			// getResource with loadOnDemand true has already loaded the file, so this call does
			// nothing more; an IOException is only printed and the program goes on.
			resLoad.load(null);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// ResourceSet used to save the XML file
		ResourceSet rsSave = new ResourceSetImpl();
		// Register the resource factory that handles the xml extension.
		Map<String, Object> xRegExt = rsSave.getResourceFactoryRegistry()
				.getExtensionToFactoryMap();
		xRegExt.put("xml", new XMLResourceFactoryImpl());
		
		// Resource creation
		Resource resSave = rsSave.createResource(
				URI.createFileURI(target));

		try {
			// Only the first root object is transferred; an empty resource makes get(0) throw
			// IndexOutOfBoundsException.
			resSave.getContents().add(resLoad.getContents().get(0));
			resSave.save(null);
		} catch (IOException e) {
			e.printStackTrace(); 
		}
	}

}
