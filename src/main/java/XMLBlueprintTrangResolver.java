import com.thaiopensource.resolver.Identifier;
import com.thaiopensource.resolver.Input;
import com.thaiopensource.resolver.Resolver;
import com.thaiopensource.resolver.ResolverException;

import java.io.IOException;
import java.net.URL;

import org.w3c.dom.ls.LSInput;

/**
 * Resolves URLs in Trang to URLs in XMLBlueprint.
 */
public class XMLBlueprintTrangResolver implements Resolver
{
  //
  // Private variables.
  //

  private XMLBlueprintRedirector redirector
    = null;



  //
  // Public constructors.
  //

  /**
   * Resolves URLs in Trang to URLs in XMLBlueprint.
   *
   * @param redirector the redirector to use
   */
  public XMLBlueprintTrangResolver(
    XMLBlueprintRedirector redirector)
  {
    this.redirector = redirector;
  }



  //
  // Public methods.
  //

  public void open(
    Input input)
      throws IOException, ResolverException
  {
    // An input that resolve has already opened is left as it is; any other, such as the schema
    // that the conversion starts from, is opened through the redirector too.
    if (input.isOpen() == true)
    {
      return;
    }

    LSInput lsInput = redirector.open(XMLBlueprintURLHelper.adjustURL(input.getUri()));

    input.setByteStream(lsInput.getByteStream());
    input.setEncoding(lsInput.getEncoding());
    input.setUri(lsInput.getSystemId());
  }

  public void resolve(
    Identifier identifier,
    Input input)
      throws IOException, ResolverException
  {
    // The reference is resolved against its base; for example, base "file:/C:/a/s.rng" with
    // "t.rng" gives "file:/C:/a/t.rng". A null base makes URL throw MalformedURLException.
    var url = new URL(new URL(identifier.getBase()), identifier.getUriReference()).toString();

    LSInput lsInput = redirector.open(XMLBlueprintURLHelper.adjustURL(url));

    input.setByteStream(lsInput.getByteStream());
    input.setCharacterStream(lsInput.getCharacterStream());
    input.setEncoding(lsInput.getEncoding());
    // The URI reported back is the redirector's system ID, not the URL computed above.
    input.setUri(lsInput.getSystemId());
  }
}
