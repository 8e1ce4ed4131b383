/*
 * Forwards each message a transformation emits to the error writer at info severity. It passes the
 * message's error code, location and text, with empty help and no arguments.
 */
import java.util.function.Consumer;

import net.sf.saxon.s9api.Message;

public class XMLBlueprintS9APIMessageHandler implements Consumer<Message>
	{
	private XMLBlueprintErrorWriter messageWriter;

	public XMLBlueprintS9APIMessageHandler(XMLBlueprintErrorWriter messageWriter)
		{
		this.messageWriter = messageWriter;
		}

	public void accept(Message message)
		{
		String errorCode = message.getErrorCode().toString();
		// Line and column are passed as given, without the 0-to--1 adjustment the error listener
		// applies.
		int lineNumber = message.getLocation().getLineNumber();
		int columnNumber = message.getLocation().getColumnNumber();
		String systemID = message.getLocation().getSystemId();
		String text = message.toString();
		messageWriter.write(systemID, lineNumber, columnNumber, text, "", errorCode, null, XMLBlueprintErrorWriter.SEVERITY_INFO);
		}
	}
