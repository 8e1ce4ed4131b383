/*
 * Evaluates an XPath expression with Saxon's s9api against an optional context item and returns
 * the result wrapped in an XMLBlueprintS9APIXPathList. The DOM overload unwraps a Saxon-backed
 * Document into an XdmNode and delegates to the XdmItem overload. That overload builds a compiler,
 * declares namespaces, compiles, loads and evaluates. Failures go to the error writer and the
 * method returns null. For static and dynamic XPath errors, the column is adjusted per error code.
 */
import javax.xml.transform.TransformerException;

import net.sf.saxon.Configuration;
import net.sf.saxon.dom.NodeOverNodeInfo;
import net.sf.saxon.s9api.Processor;
import net.sf.saxon.s9api.SaxonApiException;
import net.sf.saxon.s9api.XPathCompiler;
import net.sf.saxon.s9api.XPathSelector;
import net.sf.saxon.s9api.XdmItem;
import net.sf.saxon.s9api.XdmNode;
import net.sf.saxon.s9api.XdmValue;
import net.sf.saxon.trans.LicenseException;
import net.sf.saxon.trans.XPathException;
import net.sf.saxon.tree.tiny.TinyNodeImpl;

import org.w3c.dom.Document;
import org.xml.sax.Locator;

// *****************************************************************************
// * XMLBlueprintS9APIXPathProcessor (SAXON)                                   *
// *****************************************************************************

public class XMLBlueprintS9APIXPathProcessor
{
   public XMLBlueprintXPathList evaluate(String            language,
                                         String            expression,
                                         Document          contextdoc,
                                         XMLBlueprintNamespaceContext nscontext,
														                       XMLBlueprintResolver         resolver,
                                         XMLBlueprintErrorWriter      errorwriter)
   {
      // The Document must be a Saxon DOM wrapper over a tiny tree; anything else throws
      // ClassCastException here, outside any try, so it reaches the caller.
      XdmNode nd = new XdmNode(((TinyNodeImpl)((NodeOverNodeInfo)contextdoc).getUnderlyingNodeInfo()));

	    return evaluate(language,expression,nd,nscontext,resolver,errorwriter);
   }


   public XMLBlueprintXPathList evaluate(String                         language,
                                         String                         expression,
                                         XdmItem                        contextitem,
                                         XMLBlueprintNamespaceContext   nscontext,
														                       XMLBlueprintResolver           resolver,
                                         XMLBlueprintErrorWriter        errorwriter)
   {
      XPathCompiler  comp = null;

      try
      {
         if (contextitem == null)
         {
            comp = newProcessor().newXPathCompiler();
         }
         else
         {
            if (contextitem instanceof XdmNode)
            {
               // Builds the compiler from the Configuration the node was built with, since Saxon
               // rejects context nodes from an incompatible configuration.
               Configuration config = ((XdmNode)contextitem).getUnderlyingNode().getConfiguration();

               comp = new Processor(config).newXPathCompiler();
            }
            else
            {
               comp = newProcessor().newXPathCompiler();
            }
         }

			   // The standard function prefixes are declared before the caller's mappings, so a
			   // caller prefix with the same name replaces them.
			   comp.declareNamespace("fn"   ,"http://www.w3.org/2005/xpath-functions"      );
			   comp.declareNamespace("array","http://www.w3.org/2005/xpath-functions/array");
			   comp.declareNamespace("math" ,"http://www.w3.org/2005/xpath-functions/math" );
			   comp.declareNamespace("map"  ,"http://www.w3.org/2005/xpath-functions/map"  );

			   // nscontext must not be null; a null ends in the generic Exception handler below.
			   for (int i=0; i < nscontext.getCount(); i++)
			   {
				    comp.declareNamespace(nscontext.getPrefixByIndex(i),nscontext.getNamespaceURIByIndex(i));
			   }

         if ((contextitem != null) && (contextitem instanceof XdmNode))
         {
            // Relative URIs in the expression, such as those passed to fn:doc, resolve against the
            // context node's document URI.
            comp.setBaseURI(((XdmNode)contextitem).getDocumentURI());
         }

			   // The language string selects the XPath version to compile under, e.g. "3.1".
			   comp.setLanguageVersion(language);

         // Static errors in the expression surface here as SaxonApiException and are handled
         // below.
         XPathSelector sel = comp.compile(expression).load();

			   sel.setURIResolver(resolver);

			   // With no context item, any reference to "." fails at evaluation time.
			   if (contextitem != null)
			   {
			       sel.setContextItem(contextitem);
         }

			   XdmValue result = sel.evaluate();
         XMLBlueprintS9APIRouter  router = null;

         // A router is only created for a non-node context item; for a node, or for no context
         // item, null is passed to the result list.
         if (contextitem != null)
         {
            if (contextitem instanceof XdmNode)
            {
			          router = null;
            }
            else
            {
               router = new XMLBlueprintS9APIRouter(contextitem);
			      }
			   }

         return new XMLBlueprintS9APIXPathList(result,router);
      }
      catch(LicenseException e)
      {
         // A licensing failure is reported without a position, using reason id XMLBP012.
         errorwriter.write("",-1,-1,e.getMessage(),"https://www.xmlblueprint.com/help/html/xmlbpxxx.htm","XMLBP012",null,XMLBlueprintErrorWriter.SEVERITY_ERROR);

         return null;
      }
      catch(SaxonApiException see)
      {
         // Defaults used when the cause is not an XPathException: no line and no column, the full
         // exception text, and an empty reason id.
         Throwable cause          = null;
         String   uri             = "";
         int      customlinenumber= -1;
         int      customcolumnnr  = -1;
         String   customerrortext = see.toString();
         String   customreasonid  = "";

         try
         {
            // Rethrowing the cause lets the catch clauses dispatch on its type; if there is no
            // cause, throw null raises NullPointerException, which falls into the last catch and
            // leaves the defaults.
            cause = see.getCause();

            throw cause;
         }
         catch(XPathException xpe)
         {
            Locator loc = xpe.getLocator();

            if (loc != null)
            {
               if (loc.getColumnNumber() != -1)
               {
                  if (xpe.getErrorCodeQName() != null)
                  {
                     // Adjust the reported column depending on the error code.

                     switch(xpe.getErrorCodeQName().getLocalPart())
                     {
                     case "XPTY0004":
                        customcolumnnr  = loc.getColumnNumber();
                        break;
                     case "XPST0003":
                        customcolumnnr  = loc.getColumnNumber() + 1;
                        break;
                     case "XPST0008":
                        // Points at the "$" that starts the undeclared variable, as a 1-based
                        // column: for "1 + $v" with locator column 6, the last "$" at or before
                        // index 6 is at index 4, giving 5.
                        customcolumnnr  = expression.lastIndexOf("$",loc.getColumnNumber())+1;
                        break;
                     case "XPST0017":
                        customcolumnnr  = loc.getColumnNumber() + 1;
                        break;
                     case "XQST0052":
                        customcolumnnr  = loc.getColumnNumber() + 1;
                        break;
                     case "XPST0081":
                        // The prefix is taken from the exception text, which begins with the
                        // exception class name as produced by toString().
                        String prefix  = XMLBlueprintRegexHelper.find("net.sf.saxon.s9api.SaxonApiException: Namespace prefix '(.*)' has not been declared",customerrortext);
                        String pat     = prefix + ":";
                        String substr  = expression.substring(loc.getColumnNumber(),Math.min(loc.getColumnNumber() + pat.length(),expression.length()));
                        
                        // The code treats the locator column as a 0-based offset: if "prefix:"
                        // starts there, the 1-based column is that offset plus 1. Otherwise it
                        // backs up to the last ":" and subtracts the prefix length. For
                        // "x/foo:bar" with column 6, ":" is at 5, so 6 - 3 gives 3, the "f".
                        if (substr.equals(pat))
                        {
                           customcolumnnr  = loc.getColumnNumber()+1;
                        }
                        else
                        {
                           customcolumnnr  = expression.lastIndexOf(":",loc.getColumnNumber())+1 - prefix.length();
                        }
                        
                        break;
                     default:
                        customcolumnnr  = loc.getColumnNumber();
                     }
                  }
                  else
                  {
                     customcolumnnr  = -1;
                  }
               }
               else
               {
                  customcolumnnr  = -1;
               }
            }
            else
            {
               customcolumnnr  = -1;
            }
            
            // Replaces the raw toString() text with the XPath message; the error code's local part
            // becomes the reason id, or NO_REASON_ID when there is no code.
            customerrortext = xpe.getMessage().trim();
            customreasonid  = xpe.getErrorCodeQName() != null ? xpe.getErrorCodeQName().getLocalPart() : null;
            
            if (customreasonid == null)
            {
               customreasonid = "NO_REASON_ID";
            }
         }
         catch(TransformerException trafo)
         {
            customerrortext = trafo.getMessage();
         }
         catch(Throwable t)
         {
         }

         // The line number is always reported as -1; only the column comes from the locator.
         errorwriter.write("",customlinenumber,customcolumnnr,customerrortext,customreasonid,null,XMLBlueprintErrorWriter.SEVERITY_ERROR);

         return null;
      }
      catch(Exception e)
      {
         errorwriter.writeFatal(e);

         return null;
      }
   }

   /**
    * Supplies the Processor whenever the context item is absent or not a node. This class returns
    * null; the method is public and non-final, so a subclass can override it.
    */
   public Processor newProcessor()
   {
      return null;
   }
}
