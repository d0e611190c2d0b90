package lordania.modelmanager;

import java.io.IOException;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.EcoreResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.gmt.modisco.core.modeling.Model;
import org.eclipse.gmt.modisco.core.modeling.ModelElement;

/**
 * Loads a metamodel (.ecore) and resolves class names in its package of the given name, so that the
 * interpreter can create objects of the target classes, match rules against the types of features
 * and save the model built.
 */
public class ModelManager {

	private EPackage metamodel;

	public ModelManager(String metamodelPath, String packageName) {
		ResourceSet rs = new ResourceSetImpl();
		// The wildcard makes the file load as Ecore whatever its extension.
		rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new EcoreResourceFactoryImpl());
		// Only the first root object of the file is searched, and it must be an EPackage.
		EPackage root = (EPackage) rs.getResource(URI.createFileURI(metamodelPath), true).getContents().get(0);
		metamodel = findPackage(root, packageName);
		if (metamodel == null)
			throw new IllegalArgumentException("No package " + packageName + " in " + metamodelPath);
	}

	/**
	 * Depth-first with the root checked first. When several packages share the name, the first one
	 * reached wins.
	 */
	private static EPackage findPackage(EPackage ePackage, String name) {
		if (ePackage.getName().equals(name))
			return ePackage;
		for (EPackage sub : ePackage.getESubpackages()) {
			EPackage found = findPackage(sub, name);
			if (found != null)
				return found;
		}
		return null;
	}

	/**
	 * Null when the package has no class of that name.
	 */
	public EClass getEClass(String name) {
		return (EClass) metamodel.getEClassifier(name);
	}

	public EObject createElement(String className) {
		EClass eClass = getEClass(className);
		if (eClass == null)
			throw new IllegalArgumentException("No class " + className + " in " + metamodel.getName());
		return EcoreUtil.create(eClass);
	}

	/**
	 * True when both names denote the same class of the package.
	 */
	public boolean sameType(String typeName, String otherTypeName) {
		EClass eClass = getEClass(typeName);
		// Two unknown names give false, not true.
		return eClass != null && eClass == getEClass(otherTypeName);
	}

	/**
	 * True when the named class is a proper subtype of the class that the element stands for.
	 */
	public boolean isSubtype(String typeName, ModelElement superType) {
		EClass eClass = getEClass(typeName);
		EClass superClass = getEClass((String) superType.get("name"));
		// A class is never counted as its own subtype.
		return eClass != null && superClass != null && eClass != superClass && superClass.isSuperTypeOf(eClass);
	}

	/**
	 * Writes the model's root objects to an XMI file at the path.
	 */
	public void save(Model model, String path) {
		ResourceSet rs = new ResourceSetImpl();
		// The file is written as XMI whatever its extension.
		rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		Resource resource = rs.createResource(URI.createFileURI(path));
		// Root objects are added to the resource; the objects they contain are saved inside them.
		resource.getContents().addAll(model.getContents());
		try {
			resource.save(null);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
