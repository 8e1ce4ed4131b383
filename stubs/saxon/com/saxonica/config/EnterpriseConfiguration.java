package com.saxonica.config;

/**
 * STAND-IN for the configuration class of Saxon-EE, a commercial edition that needs a licence and
 * that no registry serves. Like the Saxon-PE stand-in it holds no licence, and its first licensed
 * use throws LicenseException.
 */
public class EnterpriseConfiguration extends ProfessionalConfiguration
	{
	}
