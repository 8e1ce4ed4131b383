/*
 * Builds Saxon processors from a configuration class named at run time, so edition-specific
 * classes are loaded only by reflection. Each processor gets the licence file location, line
 * numbering, an empty optimization-level setting and the redirecting unparsed-text resolver.
 */
import java.lang.reflect.InvocationTargetException;

import net.sf.saxon.Configuration;
import net.sf.saxon.lib.Feature;
import net.sf.saxon.s9api.Processor;

public class XMLBlueprintS9APIProcessorFactory
	{
	public static Processor newProcessor(String className)
		{
		try
			{
			// A missing class, a missing no-argument constructor or a failing constructor all end
			// with null being returned.
			Configuration configuration = (Configuration)Class.forName(className).getConstructor().newInstance();
			// Licence failures are ignored, so construction continues without a licence.
			try {configuration.setConfigurationProperty(Feature.LICENSE_FILE_LOCATION, XMLBlueprintS9APISaxonLicense.getSaxonLicense());} catch( Exception e ) { }
			// Only the Enterprise configuration has byte-code generation switched off.
			if( className.equals("com.saxonica.config.EnterpriseConfiguration") ) configuration.setConfigurationProperty(Feature.GENERATE_BYTE_CODE, false);
			configuration.setConfigurationProperty(Feature.OPTIMIZATION_LEVEL, "");
			configuration.setLineNumbering(true);
			configuration.setUnparsedTextURIResolver(new XMLBlueprintS9APIUnparsedTextURIResolver());
			return new Processor(configuration);
			}
		catch( InvocationTargetException e )
			{
			return null;
			}
		catch( Exception e )
			{
			}
		return null;
		}
	}
