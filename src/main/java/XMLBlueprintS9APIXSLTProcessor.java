/*
 * Compiles a stylesheet from the input data and runs it with Saxon's s9api, serializing the result
 * to the given stream. When a trace list is supplied, the stylesheet is compiled with tracing and
 * output goes through XMLBlueprintS9APIXSLTDebugger, which both listens to the trace events and
 * scans the serialized text. The resolver serves both compilation and execution. Errors and
 * messages are routed to the two writers, and the output stream is closed in every case.
 */
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import net.sf.saxon.Configuration;
import net.sf.saxon.lib.ResourceResolverWrappingURIResolver;
import net.sf.saxon.s9api.Processor;
import net.sf.saxon.s9api.QName;
import net.sf.saxon.s9api.SaxonApiException;
import net.sf.saxon.s9api.Serializer;
import net.sf.saxon.s9api.XdmAtomicValue;
import net.sf.saxon.s9api.XdmItem;
import net.sf.saxon.s9api.XdmNode;
import net.sf.saxon.s9api.XdmValue;
import net.sf.saxon.s9api.Xslt30Transformer;
import net.sf.saxon.s9api.XsltCompiler;
import net.sf.saxon.s9api.XsltExecutable;
import net.sf.saxon.trans.LicenseException;

// *****************************************************************************
// * XMLBlueprintS9APIXSLTProcessor                                            *
// *****************************************************************************

public class XMLBlueprintS9APIXSLTProcessor
{
   public void transform(XMLBlueprintXMLInputData     xmlinputdata,
                         XMLBlueprintXSLTParameters   parameters,
                         XdmItem                      contextitem,
                         OutputStream                 outputstream,
			                XMLBlueprintXSLTTraceList    traceList,
                         XMLBlueprintResolver         resolver,
                         boolean                      allowdocumentreferences,
						                 XMLBlueprintErrorWriter      errorwriter,
						                 XMLBlueprintErrorWriter      messagewriter)
   {
      try
      {
		   Processor processor = null;

		   if (contextitem != null)
		   {
			    if (contextitem instanceof XdmNode)
			    {
				     Configuration config = ((XdmNode)contextitem).getUnderlyingNode().getConfiguration();

				     processor = new Processor(config);
			    }
			    else
			    {
				     processor = newProcessor();
			    }
		   }
		   else
		   {
			    processor = newProcessor();
		   }

		   XsltCompiler compiler = processor.newXsltCompiler();

		   // Tracing must be compiled in for the debugger to receive enter and leave calls.
		   compiler.setCompileWithTracing((traceList != null));

		   compiler.setErrorReporter(new XMLBlueprintS9APIErrorReporterToListener(new XMLBlueprintS9APIErrorListener(errorwriter),xmlinputdata.getURL()));
		   compiler.setResourceResolver(new ResourceResolverWrappingURIResolver(resolver));

		   XsltExecutable     exec        = null;
         XMLBlueprintSAXSource source   = null;

         // endAutoClose sits in finally, so it runs even when compilation throws.
         resolver.startAutoClose();

		   try
		   {
            source = new XMLBlueprintSAXSource(xmlinputdata,resolver,errorwriter);
		      exec = compiler.compile(source);
		   }
		   finally
		   {
		      resolver.endAutoClose();
		   }

		   Xslt30Transformer trans = exec.load30();

		   trans.setBaseOutputURI(xmlinputdata.getURL());
		   trans.setErrorReporter(new XMLBlueprintS9APIErrorReporterToListener(new XMLBlueprintS9APIErrorListener(errorwriter),xmlinputdata.getURL()));
		   trans.setMessageHandler(new XMLBlueprintS9APIMessageHandler(messagewriter));
		   trans.setResourceResolver(new ResourceResolverWrappingURIResolver(resolver));

		   Map<QName, XdmValue> par = new HashMap<QName, XdmValue>();

           for (int i=0; i < parameters.getCount(); i++)
		   {
			    // Parameter names use Clark notation, e.g. "{urn:a}p", or just "p" for no
			    // namespace.
			    QName  qname   = QName.fromClarkName(parameters.getUniversalNames(i));
			    // Every parameter is passed as an xs:string atomic value.
			    XdmValue value = new XdmAtomicValue(parameters.getValues(i));

			    par.put(qname,value);
		   }

		   trans.setStylesheetParameters(par);

		   if (allowdocumentreferences == false)
		   {
			    // When document references are not allowed, result documents go to the null
			    // resolver instead of being written.
			    trans.getUnderlyingController().setResultDocumentResolver(new XMLBlueprintS9APINullResultDocumentResolver());
		   }

		   // The writer below uses the encoding declared by the stylesheet's unnamed output
		   // definition, so the bytes match the declaration; UTF-8 is used when none is given.
		   String encoding = exec.getUnderlyingCompiledStylesheet().getOutputProperties().getProperty("encoding");

		   if (encoding == null)
		   {
			    encoding = "UTF-8";
		   }

		   Serializer         ser   = null;
		   XMLBlueprintS9APIXSLTDebugger  debugger   = null;
		   OutputStreamWriter writer = null;

		   if (traceList != null)
		   {
		       // An unknown encoding name throws UnsupportedEncodingException here; it is reported
		       // below with reason id XMLBP007.
		       writer    = new OutputStreamWriter(outputstream,encoding);
		       debugger  = new XMLBlueprintS9APIXSLTDebugger(traceList,writer);
		       trans.setTraceListener(debugger);
		       // The serializer writes into the debugger, which scans each chunk and forwards it
		       // to the real writer.
		       ser      = processor.newSerializer(debugger);
		   }
		   else
		   {
		       ser = processor.newSerializer(new OutputStreamWriter(outputstream,encoding));
		   }

		   // Both explicit UTF-16 byte orders force a byte order mark.
		   if (encoding.equals("UTF-16BE"))
		   {
			    ser.setOutputProperty(Serializer.Property.BYTE_ORDER_MARK,"yes");
		   }

		   if (encoding.equals("UTF-16LE"))
		   {
			    ser.setOutputProperty(Serializer.Property.BYTE_ORDER_MARK,"yes");
		   }

		   if (contextitem == null)
		   {
               // A null template name calls the default initial template, xsl:initial-template.
               trans.callTemplate(null,ser);
		   }
		   else
		   {
			   // The same item serves as the global context item for global variables and as the
			   // initial match selection.
			   trans.setGlobalContextItem(contextitem);

			   trans.applyTemplates(contextitem,ser);
		   }
      }
      catch(LicenseException e)
      {
         errorwriter.write("",-1,-1,e.getMessage(),"https://www.xmlblueprint.com/help/html/xmlbpxxx.htm","XMLBP012",null,XMLBlueprintErrorWriter.SEVERITY_ERROR);
      }
      catch(SaxonApiException see)
      {
      }
      catch(UnsupportedEncodingException uee)
      {
		   // An empty exception message still yields "Unsupported encoding".
		   errorwriter.write(xmlinputdata.getURL(),-1,-1,uee.getMessage().equals("") ? "Unsupported encoding" : "Unsupported encoding: " + uee.getMessage(),"https://www.xmlblueprint.com/help/html/xmlbpxxx.htm","XMLBP007",null,XMLBlueprintErrorWriter.SEVERITY_ERROR);
      }
      catch(Exception e)
      {
         errorwriter.writeFatal(e);
      }
      finally
      {
         try
         {
            // The output stream is closed whether the transformation succeeded or failed; a
            // failure to close is dropped.
            outputstream.close();
         }
         catch(Exception e)
         {
         }
      }
   }

   /**
    * This class returns null; the method is public and non-final, so a subclass can supply the
    * Processor used when there is no node configuration.
    */
   public Processor newProcessor()
   {
      return null;
   }
}
