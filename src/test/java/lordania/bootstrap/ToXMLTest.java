/*
 * Deletes lordania.ecore.xml and runs ToXML, so the assertions read a freshly written file. It
 * then checks the root package name and the order of its subpackages: core, the expression package
 * by namespace URI, and one holding the QueryType enum with four literals.
 */
package lordania.bootstrap;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;
import org.junit.Test;

public class ToXMLTest {

	@Test
	public void writesTheMetamodelWithItsThreePackages() {
		new File("lordania.ecore.xml").delete();
		ToXML.main(new String[0]);
		ResourceSet rs = new ResourceSetImpl();
		// The xml extension is mapped to the plain XML factory, matching the format ToXML writes.
		rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xml", new XMLResourceFactoryImpl());
		EPackage root = (EPackage) rs.getResource(URI.createFileURI(new File("lordania.ecore.xml").getAbsolutePath()), true)
				.getContents().get(0);
		assertEquals("lordania", root.getName());
		assertEquals("core", root.getESubpackages().get(0).getName());
		assertEquals("http://www.modelum.es/lordania/expression", root.getESubpackages().get(1).getNsURI());
		assertEquals(4, ((org.eclipse.emf.ecore.EEnum) root.getESubpackages().get(2).getEClassifier("QueryType")).getELiterals().size());
	}
}
