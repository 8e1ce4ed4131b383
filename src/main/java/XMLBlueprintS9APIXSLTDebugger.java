/*
 * Sits between Saxon's serializer and the real output writer, and also receives trace events, so
 * it can record where each element-producing instruction's start tag ended up in the output.
 * During execution, enter appends every Copy of an element, every CopyOf that may yield elements
 * or documents, and every FixedElement to expressionList. In parallel, it appends the context
 * node's source location to contextItemList. write then consumes these in order with
 * expressionListIndex. It matches serializer chunks that are exactly "<", ">", "</" or "/>", and
 * on each closing start tag adds a trace entry with the stylesheet location, context location and
 * output line and column. The scheme relies on the serializer emitting those delimiters as
 * separate write calls, and on output order following the recording order.
 */
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Map;
import java.util.Stack;

import net.sf.saxon.expr.Expression;
import net.sf.saxon.expr.XPathContext;
import net.sf.saxon.expr.instruct.Copy;
import net.sf.saxon.expr.instruct.CopyOf;
import net.sf.saxon.expr.instruct.FixedElement;
import net.sf.saxon.expr.instruct.TraceExpression;
import net.sf.saxon.lib.TraceListener;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.s9api.Location;
import net.sf.saxon.trace.Traceable;
import net.sf.saxon.type.UType;

// *****************************************************************************
// * XMLBlueprintS9APIXSLTDebugger (Saxon)                                     *
// *****************************************************************************

public class XMLBlueprintS9APIXSLTDebugger extends Writer implements TraceListener
{
   /**
    * Downstream writer that receives every character unchanged after scanning.
    */
   private        Writer                                              writer;
   private        XMLBlueprintXSLTTraceList                           traceList;   
   /**
    * Context location pushed by the latest enter or restored by the latest leave.
    */
   private        XMLBlueprintXSLTTraceListLocationWithURL            contextItem;
   /**
    * Parallel to expressionList: entry i is the context location of recorded expression i.
    */
   private        ArrayList<XMLBlueprintXSLTTraceListLocationWithURL> contextItemList;
   /**
    * Mirrors the enter/leave nesting, one entry per traced instruction that is not a
    * TraceExpression.
    */
   private        Stack<XMLBlueprintXSLTTraceListLocationWithURL>     contextItemStack;
   private        ArrayList<Expression>                               expressionList;
   /**
    * Index of the next recorded expression whose start tag has not yet been seen in the output;
    * once it reaches the list size, scanning stops.
    */
   private        int                                                 expressionListIndex;
   /**
    * Element nesting depth inside the output of the current CopyOf; only depth 0 is recorded.
    */
   private        int                                                 expressionListLevel;
   /**
    * 1-based line and column of the next character to be written, kept by the counting loop in
    * write.
    */
   private        int                                                 outputLine;
   private        int                                                 outputLinepos;
   /**
    * Last opening delimiter seen: "<" for a start tag, "</" for an end tag, or "" after a tag
    * closed.
    */
   private        String                                              symbol;


   public XMLBlueprintS9APIXSLTDebugger(XMLBlueprintXSLTTraceList traceList,Writer writer)
   {
      this.contextItem         = null;
      this.contextItemList     = new ArrayList<XMLBlueprintXSLTTraceListLocationWithURL>();
      this.contextItemStack    = new Stack<XMLBlueprintXSLTTraceListLocationWithURL>();
      this.expressionList      = new ArrayList<Expression>();
      this.expressionListIndex = 0;
      this.expressionListLevel = 0;
      this.outputLine          = 1;
      this.outputLinepos       = 1;
      this.symbol              = "";
      this.traceList           = traceList;
      this.writer              = writer;
   }
   
   /**
    * Closes the downstream writer; any exception from it is dropped.
    */
   public void close()
   {
      try
      {
         writer.close();
      }
      catch(Exception e)
      {
      }
   }

   public void enter(Traceable traceable,Map<String, Object> properties,XPathContext context)
   {
      // TraceExpression wrappers are skipped here and in leave, so pushes and pops stay balanced.
      if (traceable instanceof TraceExpression)
      {
         return;
      }

      int    lineNumber   = -1;
      int    column       = -1;
      String systemId     = "";

      if (traceable instanceof Expression)
      {
         Expression local = (Expression) traceable;

         Location location = local.getLocation();

         // Saxon uses 0 for an unknown line or column; it is normalised to -1.
         lineNumber   = location.getLineNumber() != 0  ? location.getLineNumber() : -1;
         column       = location.getColumnNumber() != 0 ? location.getColumnNumber() : -1;
         systemId     = location.getSystemId();
      }

      // The recorded location is that of the context node in the source document; a missing or
      // non-node context item records (-1, -1, "").
      if (context.getContextItem() instanceof NodeInfo)
      {
         NodeInfo info = (NodeInfo) context.getContextItem();
         
         lineNumber  = info.getLineNumber() != 0  ? info.getLineNumber() : -1;
         column      = info.getColumnNumber() != 0 ? info.getColumnNumber() : -1;
         systemId    = info.getSystemId();

         contextItem = new XMLBlueprintXSLTTraceListLocationWithURL(lineNumber,column,systemId);
      }
      else
      {
         contextItem = new XMLBlueprintXSLTTraceListLocationWithURL(-1,-1,"");
      }

      contextItemStack.push(contextItem);

      // Copy is recorded only when the context item is an element, and CopyOf only when it may
      // select elements or documents, because only then do they write a start tag the scanner can
      // match. FixedElement always writes one.
      if ((traceable instanceof Copy) && (context.getContextItem() instanceof NodeInfo))
      {
         NodeInfo info = (NodeInfo)context.getContextItem();

         if (info.getNodeKind() == net.sf.saxon.type.Type.ELEMENT)
         {
            // peek returns the location pushed just above, which keeps contextItemList aligned
            // index-for-index with expressionList.
            contextItemList.add(contextItemStack.peek());
            expressionList.add((Expression)traceable);
         }
      }

      if ((traceable instanceof CopyOf) && UType.DOCUMENT.union(UType.ELEMENT).overlaps(((CopyOf)traceable).getSelect().getItemType().getUType()))
      {
         contextItemList.add(contextItemStack.peek());
         expressionList.add((Expression)traceable);
      }
      
      if (traceable instanceof FixedElement)
      {
         contextItemList.add(contextItemStack.peek());
         expressionList.add((Expression)traceable);
      }
   } 

   public void leave(Traceable traceable)
   {
      if (traceable instanceof TraceExpression)
      {
         return;
      }

      // The stack is popped even for non-Expression traceables, matching the push in enter.
      contextItem = contextItemStack.pop();
   } 

   public void flush() throws IOException
   {
      writer.flush();
   } 

   public void write(char[] cbuf,int off,int len) throws IOException
   {
      Expression ext = null;
      
      // Past the last recorded expression, ext stays null, no branch below matches and the text is
      // only passed through.
      if (expressionListIndex < expressionList.size())
      {
         ext = expressionList.get(expressionListIndex);
      }

      if (ext instanceof Copy)
      {         
         switch(len)
         {
         case 1:
            switch(String.valueOf(cbuf, off, len))
            {
            case "<":
               symbol = "<";
               break;
            case ">":
               switch(symbol)
               {
               case "<":
                  symbol = "";

                  XMLBlueprintXSLTTraceListLocationWithURL contextItemTraceListLocationWithURL = contextItemList.get(expressionListIndex);

                  traceList.insertAtEnd(ext.getLocation().getLineNumber()  ,
                                        ext.getLocation().getColumnNumber(),
                                        ext.getLocation().getSystemId()   ,
                                        contextItemTraceListLocationWithURL,
                                        outputLine,
                                        outputLinepos + ">".length());

                  expressionListIndex++;

                  break;
               // A ">" after "</" only closes an end tag, so nothing is recorded.
               case "</":
                  symbol = "";
                  break;
               }

               break;
            }

            break;
         case 2:
            switch(String.valueOf(cbuf, off, len))
            {
            case "</":
               symbol = "</";
               break;
            // An empty element closes with "/>" after "<"; written at column 5, the entry gets
            // column 7.
            case "/>":
               switch(symbol)
               {
               case "<":
                  symbol = "";

                  XMLBlueprintXSLTTraceListLocationWithURL contextItemTraceListLocationWithURL = contextItemList.get(expressionListIndex);

                  traceList.insertAtEnd(ext.getLocation().getLineNumber()  ,
                                        ext.getLocation().getColumnNumber(),
                                        ext.getLocation().getSystemId()   ,
                                        contextItemTraceListLocationWithURL,
                                        outputLine,
                                        outputLinepos + "/>".length());

                  expressionListIndex++;

                  break;
               case "</":
                  symbol = "";
                  break;
               }
                  
               break;
            }
            
            break;
         }
      }

      if (ext instanceof CopyOf)
      {         
         switch(len)
         {
         case 1:
            switch(String.valueOf(cbuf, off, len))
            {
            case "<":
               symbol = "<";
               break;
            // Only the outermost element of the copied tree is recorded. For a copy of
            // <a><b/></a>, "<a>" is recorded at depth 0 and raises the depth to 1. "<b/>" changes
            // nothing. "</a>" brings the depth back to 0 and advances the index.
            case ">":
               switch(symbol)
               {
               case "<":
                  symbol = "";

                  XMLBlueprintXSLTTraceListLocationWithURL contextItemTraceListLocationWithURL = contextItemList.get(expressionListIndex);

                  if (expressionListLevel == 0)
                  {
                     traceList.insertAtEnd(ext.getLocation().getLineNumber()  ,
                                           ext.getLocation().getColumnNumber(),
                                           ext.getLocation().getSystemId()   ,
                                           contextItemTraceListLocationWithURL,
                                           outputLine,
                                           outputLinepos + ">".length());
                  }

                  expressionListLevel++;

                  break;
               case "</":
                  symbol = "";

                  // Leaving depth 0 after an end tag means the whole copied element is written, so
                  // the next recorded expression becomes current.
                  expressionListLevel--;

                  if (expressionListLevel == 0)
                  {
                     expressionListIndex++;
                  }

                  break;
               }

               break;
            }

            break;
         case 2:
            switch(String.valueOf(cbuf, off, len))
            {
            case "</":
               symbol = "</";
               break;
            case "/>":
               switch(symbol)
               {
               // An outermost element written as "<x/>" is the whole copy, so it is recorded and
               // the index moves on.
               case "<":
                  symbol = "";

                  if (expressionListLevel == 0)
                  {
                     traceList.insertAtEnd(ext.getLocation().getLineNumber()  ,
                                           ext.getLocation().getColumnNumber(),
                                           ext.getLocation().getSystemId()   ,
                                           contextItemList.get(expressionListIndex),
                                           outputLine,
                                           outputLinepos + "/>".length());

                     expressionListIndex++;
                  }

                  break;
               case "</":
                  symbol = "";
                  break;
               }
                  
               break;
            }
            
            break;
         }
      }

      // FixedElement is handled like Copy: each start or empty-element tag that follows the
      // current index records one entry and advances the index.
      if (ext instanceof FixedElement)
      {         
         switch(len)
         {
         case 1:
            switch(String.valueOf(cbuf, off, len))
            {
            case "<":
               symbol = "<";
               break;
            case ">":
               switch(symbol)
               {
               case "<":
                  symbol = "";

                  XMLBlueprintXSLTTraceListLocationWithURL contextItemTraceListLocationWithURL = contextItemList.get(expressionListIndex);

                  traceList.insertAtEnd(ext.getLocation().getLineNumber()  ,
                                        ext.getLocation().getColumnNumber(),
                                        ext.getLocation().getSystemId()   ,
                                        contextItemTraceListLocationWithURL,
                                        outputLine,
                                        outputLinepos + ">".length());

                  expressionListIndex++;

                  break;
               case "</":
                  symbol = "";
                  break;
               }

               break;
            }

            break;
         case 2:
            switch(String.valueOf(cbuf, off, len))
            {
            case "</":
               symbol = "</";
               break;
            case "/>":
               switch(symbol)
               {
               case "<":
                  symbol = "";

                  XMLBlueprintXSLTTraceListLocationWithURL contextItemTraceListLocationWithURL = contextItemList.get(expressionListIndex);

                  traceList.insertAtEnd(ext.getLocation().getLineNumber()  ,
                                        ext.getLocation().getColumnNumber(),
                                        ext.getLocation().getSystemId()   ,
                                        contextItemTraceListLocationWithURL,
                                        outputLine,
                                        outputLinepos + "/>".length());

                  expressionListIndex++;

                  break;
               case "</":
                  symbol = "";
                  break;
               }
               
               break;
            }
            
            break;
         }
      }

      // The chunk is forwarded after scanning, so any entry recorded above uses the position from
      // before this chunk was counted.
      writer.write(cbuf, off, len);

      // Each '\n' starts a new line at column 1; every other character, including '\r', advances
      // the column by one.
      for (int i=off; i < (off+len); i++)
      {
         if (cbuf[i] == '\n')
         {
            this.outputLine++;
            this.outputLinepos = 1;
         }
         else
         {
            this.outputLinepos++;
         }
      }
   }
}
