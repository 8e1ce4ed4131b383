package com.saxonica.config;

import net.sf.saxon.Configuration;
import net.sf.saxon.event.PipelineConfiguration;
import net.sf.saxon.expr.StaticContext;
import net.sf.saxon.expr.parser.XPathParser;
import net.sf.saxon.om.FunctionItem;
import net.sf.saxon.om.StructuredQName;
import net.sf.saxon.trans.LicenseException;

/**
 * STAND-IN for the configuration class of Saxon-PE, a commercial edition that needs a licence and
 * that no registry serves. It is Saxon-HE's configuration and holds no licence: it makes no key and
 * reads none, so the licence file location that the project sets gives nothing, and the first
 * licensed use, which every job of this edition makes, throws LicenseException.
 */
public class ProfessionalConfiguration extends Configuration
	{
	/**
	 * Building a tree or a pipeline, compiling an XPath expression and calling a system function
	 * are the licensed uses through which the jobs start their work.
	 */
	public PipelineConfiguration makePipelineConfiguration()
		{
		// This stub always throws here, unlike Saxon's configuration, which returns a new
		// PipelineConfiguration.
		throw noLicence();
		}

	public XPathParser newExpressionParser(String language, boolean updating, StaticContext env)
		{
		throw noLicence();
		}

	public FunctionItem getSystemFunction(StructuredQName name, int arity)
		{
		throw noLicence();
		}

	protected LicenseException noLicence()
		{
		return new LicenseException("No licence is installed: " + getClass().getSimpleName() + " needs a Saxon licence, and none was found", LicenseException.NOT_FOUND);
		}
	}
