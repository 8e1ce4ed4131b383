/*
 * Maps error and constraint reason IDs to the documentation address for the rule each one reports,
 * using one static table filled once when the class is initialized. The table is a private
 * Hashtable keyed by reason ID, and each value is the address of a specification section or help
 * page. A caller passes a full reason ID to convertReasonIDToReasonDoc, which cuts off any dotted
 * suffix and returns the matching address, or null when that stem is not in the table. No call
 * order is needed, because class initialization fills the table before the method can first run.
 */
import java.util.Hashtable;

 /**
  * Has only static members, so every caller in the same class loader shares one table. The only
  * writes are in the static block, so after initialization concurrent lookups all read the same
  * fixed contents. Each Hashtable get still takes the table's lock.
  */
 public class XMLBlueprintReasonIDToReasonDoc {
    /**
     * Keys are reason IDs without any dotted suffix, and values are address strings. Lookups are
     * case-sensitive, so "ETagRequired" matches but "etagrequired" does not. A key containing '.'
     * can never be found, because convertReasonIDToReasonDoc always cuts the ID at its first dot
     * before calling get. Hashtable rejects null keys and null values, so any entry added here
     * with a null part makes class initialization fail.
     */
    private static Hashtable<String, String> mapReasonIDToReasonDoc = new Hashtable<String, String> ();
    static {
        /** XInclude */
        mapReasonIDToReasonDoc.put("AcceptMalformed", "https://www.w3.org/TR/xinclude/#include_element");
        // Most of the XInclude IDs, counting the one just above, share the include-element section
        // as their target, so several distinct failures resolve to the same page. Only
        // FallbackParent, NonDuplicateNotation and RecursiveInclude point at narrower sections:
        // fallback, notations and loops.
        mapReasonIDToReasonDoc.put("FallbackParent", "https://www.w3.org/TR/xinclude/#fallback_element");
        mapReasonIDToReasonDoc.put("HrefFragmentIdentifierIllegal", "https://www.w3.org/TR/xinclude/#include_element");
        mapReasonIDToReasonDoc.put("HrefSyntacticallyInvalid", "https://www.w3.org/TR/xinclude/#include_element");
        mapReasonIDToReasonDoc.put("IncludeChild", "https://www.w3.org/TR/xinclude/#include_element");
        mapReasonIDToReasonDoc.put("InvalidParseValue", "https://www.w3.org/TR/xinclude/#include_element");
        mapReasonIDToReasonDoc.put("MultipleFallbacks", "https://www.w3.org/TR/xinclude/#include_element");
        mapReasonIDToReasonDoc.put("NoFallback", "https://www.w3.org/TR/xinclude/#include_element");
        mapReasonIDToReasonDoc.put("NonDuplicateNotation", "https://www.w3.org/TR/xinclude/#notations");
        mapReasonIDToReasonDoc.put("RecursiveInclude", "https://www.w3.org/TR/xinclude/#loops");
        mapReasonIDToReasonDoc.put("SchemeUnsupported", "https://www.w3.org/TR/xinclude/#include_element");
        mapReasonIDToReasonDoc.put("TextResourceError", "https://www.w3.org/TR/xinclude/#include_element");
        mapReasonIDToReasonDoc.put("XMLParseError", "https://www.w3.org/TR/xinclude/#include_element");
        mapReasonIDToReasonDoc.put("XMLResourceError", "https://www.w3.org/TR/xinclude/#include_element");
        mapReasonIDToReasonDoc.put("XpointerMissing", "https://www.w3.org/TR/xinclude/#include_element");
        // Most entries from here through VersionNotSupported11 point into the XML specification,
        // with exceptions noted below. Prefix and reserved-name IDs such as AttributePrefixUnbound
        // and CantBindXML go to the Namespaces in XML specification instead. Each value names the
        // production or constraint behind the ID; for example, AttNameRequiredInAttDef and
        // AttTypeRequiredInAttDef both go to the attribute-list declaration production.
        mapReasonIDToReasonDoc.put("AttNameRequiredInAttDef", "https://www.w3.org/TR/xml/#NT-AttlistDecl");
        // AttributeNotUnique and AttributeNSNotUnique share one target section, so both IDs lead
        // to the same page.
        mapReasonIDToReasonDoc.put("AttributeNotUnique", "https://www.w3.org/TR/xml/#uniqattspec");
        mapReasonIDToReasonDoc.put("AttributeNSNotUnique", "https://www.w3.org/TR/xml/#uniqattspec");
        mapReasonIDToReasonDoc.put("AttributePrefixUnbound", "https://www.w3.org/TR/xml-names/#nsc-NSDeclared");
        mapReasonIDToReasonDoc.put("AttTypeRequiredInAttDef", "https://www.w3.org/TR/xml/#NT-AttlistDecl");
        // CantBindXML, CantBindXMLNS and, further down, ElementXMLNSPrefix all resolve to the same
        // reserved-prefix section of the Namespaces specification.
        mapReasonIDToReasonDoc.put("CantBindXML", "https://www.w3.org/TR/xml-names/#xmlReserved");
        mapReasonIDToReasonDoc.put("CantBindXMLNS", "https://www.w3.org/TR/xml-names/#xmlReserved");
        // CDEndInContent and InvalidCharInContent both resolve to the character-data production.
        mapReasonIDToReasonDoc.put("CDEndInContent", "https://www.w3.org/TR/xml/#NT-CharData");
        mapReasonIDToReasonDoc.put("ColonNotLegalWithNS", "https://www.w3.org/TR/xml-names/#Conformance");
        // ContentIllegalInProlog, MarkupNotRecognizedInProlog, ReferenceIllegalInProlog and
        // MSG_ROOT_ELEMENT_TYPE_REQUIRED all share the prolog production as their target.
        mapReasonIDToReasonDoc.put("ContentIllegalInProlog", "https://www.w3.org/TR/xml/#NT-prolog");
        // ContentIllegalInTrailingMisc and MarkupNotRecognizedInMisc both resolve to the Misc
        // production.
        mapReasonIDToReasonDoc.put("ContentIllegalInTrailingMisc", "https://www.w3.org/TR/xml/#NT-Misc");
        mapReasonIDToReasonDoc.put("DashDashInComment", "https://www.w3.org/TR/xml/#NT-Comment");
        // DigitRequiredInCharRef, InvalidCharRef and SemicolonRequiredInCharRef all target the
        // character-reference production.
        mapReasonIDToReasonDoc.put("DigitRequiredInCharRef", "https://www.w3.org/TR/xml/#NT-CharRef");
        mapReasonIDToReasonDoc.put("DoctypedeclUnterminated", "https://www.w3.org/TR/xml/#NT-doctypedecl");
        mapReasonIDToReasonDoc.put("DuplicateTypeInMixedContent", "https://www.w3.org/TR/xml/#vc-MixedChildrenUnique");
        mapReasonIDToReasonDoc.put("ElementDeclUnterminated", "https://www.w3.org/TR/xml/#NT-elementdecl");
        mapReasonIDToReasonDoc.put("ElementEntityMismatch", "https://www.w3.org/TR/xml/#GIMatch");
        mapReasonIDToReasonDoc.put("ElementPrefixUnbound", "https://www.w3.org/TR/xml-names/#nsc-NSDeclared");
        mapReasonIDToReasonDoc.put("ElementUnterminated", "https://www.w3.org/TR/xml/#NT-elementdecl");
        mapReasonIDToReasonDoc.put("ElementXMLNSPrefix", "https://www.w3.org/TR/xml-names/#xmlReserved");
        mapReasonIDToReasonDoc.put("EmptyPrefixedAttName", "https://www.w3.org/TR/xml-names/#nsc-NoPrefixUndecl");
        mapReasonIDToReasonDoc.put("EncodingDeclInvalid", "https://www.w3.org/TR/xml/#NT-XMLDecl");
        mapReasonIDToReasonDoc.put("EncodingDeclRequired", "https://www.w3.org/TR/xml/#NT-XMLDecl");
        mapReasonIDToReasonDoc.put("EntityDeclUnterminated", "https://www.w3.org/TR/xml/#NT-EntityDecl");
        mapReasonIDToReasonDoc.put("EntityNotDeclared", "https://www.w3.org/TR/xml/#wf-entdeclared");
        mapReasonIDToReasonDoc.put("ENTITYNotUnparsed", "https://www.w3.org/TR/xml/#entname");
        mapReasonIDToReasonDoc.put("EnumerationUnterminated", "https://www.w3.org/TR/xml/#NT-Enumeration");
        mapReasonIDToReasonDoc.put("EqRequiredInAttribute", "https://www.w3.org/TR/xml/#NT-Attribute");
        mapReasonIDToReasonDoc.put("EqRequiredInXMLDecl", "https://www.w3.org/TR/xml/#NT-XMLDecl");
        // ETagRequired and ETagUnterminated share the end-tag production, so the two IDs give the
        // same page.
        mapReasonIDToReasonDoc.put("ETagRequired", "https://www.w3.org/TR/xml/#NT-ETag");
        mapReasonIDToReasonDoc.put("ETagUnterminated", "https://www.w3.org/TR/xml/#NT-ETag");
        mapReasonIDToReasonDoc.put("ExternalIDorPublicIDRequired", "https://www.w3.org/TR/xml/#NT-NotationDecl");
        mapReasonIDToReasonDoc.put("IDDefaultTypeInvalid", "https://www.w3.org/TR/xml/#id-default");
        // IDInvalid, IDInvalidWithNamespaces and IDNotUnique share the ID section. The IDREF
        // variants just below share the IDREF section, as does MSG_ELEMENT_WITH_ID_REQUIRED
        // further down.
        mapReasonIDToReasonDoc.put("IDInvalid", "https://www.w3.org/TR/xml/#id");
        mapReasonIDToReasonDoc.put("IDInvalidWithNamespaces", "https://www.w3.org/TR/xml/#id");
        mapReasonIDToReasonDoc.put("IDNotUnique", "https://www.w3.org/TR/xml/#id");
        mapReasonIDToReasonDoc.put("IDREFInvalid", "https://www.w3.org/TR/xml/#idref");
        mapReasonIDToReasonDoc.put("IDREFInvalidWithNamespaces", "https://www.w3.org/TR/xml/#idref");
        mapReasonIDToReasonDoc.put("IDREFSInvalid", "https://www.w3.org/TR/xml/#idref");
        // Upper-case keys with underscores, such as this one and INVALID_PE_IN_CONDITIONAL, are
        // stored exactly as written. Because get compares strings exactly, a caller must pass the
        // same capitals and underscores.
        mapReasonIDToReasonDoc.put("ILL_FORMED_PARAMETER_ENTITY_WHEN_USED_IN_DECL", "https://www.w3.org/TR/xml/#PE-between-Decls");
        mapReasonIDToReasonDoc.put("IllegalQName", "https://www.w3.org/TR/xml-names/#NT-QName");
        mapReasonIDToReasonDoc.put("ImproperDeclarationNesting", "https://www.w3.org/TR/xml/#vc-PEinGroup");
        mapReasonIDToReasonDoc.put("IncludeSectUnterminated", "https://www.w3.org/TR/xml/#NT-includeSect");
        // Internal-Error is the only entry whose value is a help page. Its hyphen is part of the
        // key, and split cuts only at dots, so an ID such as "Internal-Error.x" still reaches this
        // entry.
        mapReasonIDToReasonDoc.put("Internal-Error", "https://help.example/help/html/internal-error.htm");
        mapReasonIDToReasonDoc.put("INVALID_PE_IN_CONDITIONAL", "https://www.w3.org/TR/xml/#condsec-nesting");
        // InvalidByte is the only entry whose value is a search query rather than a section
        // anchor. It searches Wikipedia for UTF-8, so the page a reader lands on depends on that
        // search.
        mapReasonIDToReasonDoc.put("InvalidByte", "https://en.wikipedia.org/w/index.php?search=UTF-8");
        // Each InvalidCharIn key points to the production for its construct: attribute value,
        // CDATA, comment, character data, entity value for InvalidCharInLiteral, processing
        // instruction and public ID.
        mapReasonIDToReasonDoc.put("InvalidCharInAttValue", "https://www.w3.org/TR/xml/#NT-AttValue");
        mapReasonIDToReasonDoc.put("InvalidCharInCDSect", "https://www.w3.org/TR/xml/#NT-CData");
        mapReasonIDToReasonDoc.put("InvalidCharInComment", "https://www.w3.org/TR/xml/#NT-Comment");
        mapReasonIDToReasonDoc.put("InvalidCharInContent", "https://www.w3.org/TR/xml/#NT-CharData");
        mapReasonIDToReasonDoc.put("InvalidCharInLiteral", "https://www.w3.org/TR/xml/#NT-EntityValue");
        mapReasonIDToReasonDoc.put("InvalidCharInPI", "https://www.w3.org/TR/xml/#NT-PI");
        mapReasonIDToReasonDoc.put("InvalidCharInPublicID", "https://www.w3.org/TR/xml/#NT-PublicID");
        mapReasonIDToReasonDoc.put("InvalidCharRef", "https://www.w3.org/TR/xml/#NT-CharRef");
        mapReasonIDToReasonDoc.put("InvalidCommentStart", "https://www.w3.org/TR/xml/#NT-Comment");
        mapReasonIDToReasonDoc.put("InvalidHighSurrogate", "https://www.w3.org/TR/xml/#NT-Char");
        mapReasonIDToReasonDoc.put("LessthanInAttValue", "https://www.w3.org/TR/xml/#NT-AttValue");
        mapReasonIDToReasonDoc.put("MarkupEntityMismatch", "https://www.w3.org/TR/xml/#NT-element");
        mapReasonIDToReasonDoc.put("MarkupNotRecognizedInContent", "https://www.w3.org/TR/xml/#NT-content");
        mapReasonIDToReasonDoc.put("MarkupNotRecognizedInMisc", "https://www.w3.org/TR/xml/#NT-Misc");
        mapReasonIDToReasonDoc.put("MarkupNotRecognizedInProlog", "https://www.w3.org/TR/xml/#NT-prolog");
        mapReasonIDToReasonDoc.put("MixedContentUnterminated", "https://www.w3.org/TR/xml/#NT-Mixed");
        // MorePseudoAttributes and, further down, NoMorePseudoAttributes have opposite names but
        // share the text-declaration production as their target.
        mapReasonIDToReasonDoc.put("MorePseudoAttributes", "https://www.w3.org/TR/xml/#NT-TextDecl");
        // The MSG_-prefixed keys, through MSG_WHITE_SPACE_IN_ELEMENT_CONTENT_WHEN_STANDALONE, are
        // upper case with underscores. Four of them share the standalone-declaration validity
        // section: MSG_ATTVALUE_CHANGED_DURING_NORMALIZATION_WHEN_STANDALONE,
        // MSG_DEFAULTED_ATTRIBUTE_NOT_SPECIFIED,
        // MSG_REFERENCE_TO_EXTERNALLY_DECLARED_ENTITY_WHEN_STANDALONE and
        // MSG_WHITE_SPACE_IN_ELEMENT_CONTENT_WHEN_STANDALONE.
        mapReasonIDToReasonDoc.put("MSG_ATT_DEFAULT_INVALID", "https://www.w3.org/TR/xml/#defattrvalid");
        mapReasonIDToReasonDoc.put("MSG_ATTRIBUTE_NOT_DECLARED", "https://www.w3.org/TR/xml/#elementvalid");
        mapReasonIDToReasonDoc.put("MSG_ATTRIBUTE_VALUE_NOT_IN_LIST", "https://www.w3.org/TR/xml/#enum");
        mapReasonIDToReasonDoc.put("MSG_ATTVALUE_CHANGED_DURING_NORMALIZATION_WHEN_STANDALONE", "https://www.w3.org/TR/xml/#vc-check-rmd");
        mapReasonIDToReasonDoc.put("MSG_CLOSE_PAREN_REQUIRED_IN_CHILDREN", "https://www.w3.org/TR/xml/#NT-elementdecl");
        // MSG_CONTENT_INCOMPLETE, MSG_CONTENT_INVALID and MSG_CONTENT_INVALID_SPECIFIED share the
        // element-validity section with MSG_ATTRIBUTE_NOT_DECLARED and MSG_ELEMENT_NOT_DECLARED.
        mapReasonIDToReasonDoc.put("MSG_CONTENT_INCOMPLETE", "https://www.w3.org/TR/xml/#elementvalid");
        mapReasonIDToReasonDoc.put("MSG_CONTENT_INVALID", "https://www.w3.org/TR/xml/#elementvalid");
        mapReasonIDToReasonDoc.put("MSG_CONTENT_INVALID_SPECIFIED", "https://www.w3.org/TR/xml/#elementvalid");
        mapReasonIDToReasonDoc.put("MSG_DEFAULTED_ATTRIBUTE_NOT_SPECIFIED", "https://www.w3.org/TR/xml/#vc-check-rmd");
        // Both enumeration-distinctness IDs resolve to the same no-duplicate-tokens constraint.
        mapReasonIDToReasonDoc.put("MSG_DISTINCT_NOTATION_IN_ENUMERATION", "https://www.w3.org/TR/xml/#NoDuplicateTokens");
        mapReasonIDToReasonDoc.put("MSG_DISTINCT_TOKENS_IN_ENUMERATION", "https://www.w3.org/TR/xml/#NoDuplicateTokens");
        // Like many MSG_ keys around it, MSG_DUPLICATE_ATTRIBUTE_DEFINITION resolves to the
        // attribute-list declaration production, so a reader sees that production rather than a
        // page for this one message.
        mapReasonIDToReasonDoc.put("MSG_DUPLICATE_ATTRIBUTE_DEFINITION", "https://www.w3.org/TR/xml/#NT-AttlistDecl");
        mapReasonIDToReasonDoc.put("MSG_ELEMENT_ALREADY_DECLARED", "https://www.w3.org/TR/xml/#EDUnique");
        mapReasonIDToReasonDoc.put("MSG_ELEMENT_NOT_DECLARED", "https://www.w3.org/TR/xml/#elementvalid");
        mapReasonIDToReasonDoc.put("MSG_ELEMENT_TYPE_REQUIRED_IN_ATTLISTDECL", "https://www.w3.org/TR/xml/#NT-AttlistDecl");
        mapReasonIDToReasonDoc.put("MSG_ELEMENT_TYPE_REQUIRED_IN_ELEMENTDECL", "https://www.w3.org/TR/xml/#NT-elementdecl");
        mapReasonIDToReasonDoc.put("MSG_ELEMENT_TYPE_REQUIRED_IN_MIXED_CONTENT", "https://www.w3.org/TR/xml/#NT-elementdecl");
        mapReasonIDToReasonDoc.put("MSG_ELEMENT_WITH_ID_REQUIRED", "https://www.w3.org/TR/xml/#idref");
        mapReasonIDToReasonDoc.put("MSG_ENTITY_NAME_REQUIRED_IN_ENTITYDECL", "https://www.w3.org/TR/xml/#NT-EntityDecl");
        mapReasonIDToReasonDoc.put("MSG_FIXED_ATTVALUE_INVALID", "https://www.w3.org/TR/xml/#FixedAttr");
        mapReasonIDToReasonDoc.put("MSG_MARKUP_NOT_RECOGNIZED_IN_DTD", "https://www.w3.org/TR/xml/#NT-markupdecl");
        mapReasonIDToReasonDoc.put("MSG_MORE_THAN_ONE_ID_ATTRIBUTE", "https://www.w3.org/TR/xml/#one-id-per-el");
        mapReasonIDToReasonDoc.put("MSG_NAME_REQUIRED_IN_NOTATIONTYPE", "https://www.w3.org/TR/xml/#NT-AttlistDecl");
        mapReasonIDToReasonDoc.put("MSG_NMTOKEN_REQUIRED_IN_ENUMERATION", "https://www.w3.org/TR/xml/#NT-AttlistDecl");
        mapReasonIDToReasonDoc.put("MSG_NOTATION_NAME_REQUIRED_FOR_UNPARSED_ENTITYDECL", "https://www.w3.org/TR/xml/#NT-GEDecl");
        mapReasonIDToReasonDoc.put("MSG_NOTATION_NAME_REQUIRED_IN_NOTATIONDECL", "https://www.w3.org/TR/xml/#wfc-PEinInternalSubset");
        mapReasonIDToReasonDoc.put("MSG_NOTATION_NOT_DECLARED_FOR_NOTATIONTYPE_ATTRIBUTE", "https://www.w3.org/TR/xml/#notatn");
        mapReasonIDToReasonDoc.put("MSG_NOTATION_NOT_DECLARED_FOR_UNPARSED_ENTITYDECL", "https://www.w3.org/TR/xml/#NT-GEDecl");
        mapReasonIDToReasonDoc.put("MSG_OPEN_PAREN_OR_ELEMENT_TYPE_REQUIRED_IN_CHILDREN", "https://www.w3.org/TR/xml/#NT-elementdecl");
        mapReasonIDToReasonDoc.put("MSG_OPEN_PAREN_REQUIRED_IN_NOTATIONTYPE", "https://www.w3.org/TR/xml/#NT-AttlistDecl");
        mapReasonIDToReasonDoc.put("MSG_REFERENCE_TO_EXTERNALLY_DECLARED_ENTITY_WHEN_STANDALONE", "https://www.w3.org/TR/xml/#vc-check-rmd");
        mapReasonIDToReasonDoc.put("MSG_REQUIRED_ATTRIBUTE_NOT_SPECIFIED", "https://www.w3.org/TR/xml/#RequiredAttr");
        mapReasonIDToReasonDoc.put("MSG_ROOT_ELEMENT_TYPE_REQUIRED", "https://www.w3.org/TR/xml/#NT-prolog");
        // Among the MSG_SPACE_REQUIRED keys that follow, the four EXTERNALID keys all go to the
        // external-ID production and the two PEDECL keys go to the parameter-entity declaration
        // production. The other keys each carry their own target.
        mapReasonIDToReasonDoc.put("MSG_SPACE_REQUIRED_AFTER_ENTITY_NAME_IN_ENTITYDECL", "https://www.w3.org/TR/xml/#NT-EntityDecl");
        mapReasonIDToReasonDoc.put("MSG_SPACE_REQUIRED_AFTER_FIXED_IN_DEFAULTDECL", "https://www.w3.org/TR/xml/#NT-AttlistDecl");
        mapReasonIDToReasonDoc.put("MSG_SPACE_REQUIRED_AFTER_NOTATION_IN_NOTATIONTYPE", "https://www.w3.org/TR/xml/#NT-AttlistDecl");
        mapReasonIDToReasonDoc.put("MSG_SPACE_REQUIRED_AFTER_NOTATION_NAME_IN_NOTATIONDECL", "https://www.w3.org/TR/xml/#NT-NotationDecl");
        mapReasonIDToReasonDoc.put("MSG_SPACE_REQUIRED_AFTER_PUBIDLITERAL_IN_EXTERNALID", "https://www.w3.org/TR/xml/#NT-ExternalID");
        mapReasonIDToReasonDoc.put("MSG_SPACE_REQUIRED_AFTER_SYSTEMLITERAL_IN_EXTERNALID", "https://www.w3.org/TR/xml/#NT-ExternalID");
        mapReasonIDToReasonDoc.put("MSG_SPACE_REQUIRED_BEFORE_ATTRIBUTE_NAME_IN_ATTDEF", "https://www.w3.org/TR/xml/#NT-AttlistDecl");
        mapReasonIDToReasonDoc.put("MSG_SPACE_REQUIRED_BEFORE_ATTTYPE_IN_ATTDEF", "https://www.w3.org/TR/xml/#NT-AttlistDecl");
        mapReasonIDToReasonDoc.put("MSG_SPACE_REQUIRED_BEFORE_CONTENTSPEC_IN_ELEMENTDECL", "https://www.w3.org/TR/xml/#NT-elementdecl");
        mapReasonIDToReasonDoc.put("MSG_SPACE_REQUIRED_BEFORE_DEFAULTDECL_IN_ATTDEF", "https://www.w3.org/TR/xml/#NT-AttlistDecl");
        mapReasonIDToReasonDoc.put("MSG_SPACE_REQUIRED_BEFORE_ELEMENT_TYPE_IN_ATTLISTDECL", "https://www.w3.org/TR/xml/#NT-AttlistDecl");
        mapReasonIDToReasonDoc.put("MSG_SPACE_REQUIRED_BEFORE_ELEMENT_TYPE_IN_ELEMENTDECL", "https://www.w3.org/TR/xml/#NT-elementdecl");
        mapReasonIDToReasonDoc.put("MSG_SPACE_REQUIRED_BEFORE_ENTITY_NAME_IN_ENTITYDECL", "https://www.w3.org/TR/xml/#NT-EntityDecl");
        mapReasonIDToReasonDoc.put("MSG_SPACE_REQUIRED_BEFORE_ENTITY_NAME_IN_PEDECL", "https://www.w3.org/TR/xml/#NT-PEDecl");
        mapReasonIDToReasonDoc.put("MSG_SPACE_REQUIRED_BEFORE_NDATA_IN_UNPARSED_ENTITYDECL", "https://www.w3.org/TR/xml/#NT-GEDecl");
        mapReasonIDToReasonDoc.put("MSG_SPACE_REQUIRED_BEFORE_NOTATION_NAME_IN_NOTATIONDECL", "https://www.w3.org/TR/xml/#NT-NotationDecl");
        mapReasonIDToReasonDoc.put("MSG_SPACE_REQUIRED_BEFORE_NOTATION_NAME_IN_UNPARSED_ENTITYDECL", "https://www.w3.org/TR/xml/#NT-GEDecl");
        mapReasonIDToReasonDoc.put("MSG_SPACE_REQUIRED_BEFORE_PERCENT_IN_PEDECL", "https://www.w3.org/TR/xml/#NT-PEDecl");
        mapReasonIDToReasonDoc.put("MSG_SPACE_REQUIRED_BEFORE_PUBIDLITERAL_IN_EXTERNALID", "https://www.w3.org/TR/xml/#NT-ExternalID");
        mapReasonIDToReasonDoc.put("MSG_SPACE_REQUIRED_BEFORE_ROOT_ELEMENT_TYPE_IN_DOCTYPEDECL", "https://www.w3.org/TR/xml/#NT-doctypedecl");
        mapReasonIDToReasonDoc.put("MSG_SPACE_REQUIRED_BEFORE_SYSTEMLITERAL_IN_EXTERNALID", "https://www.w3.org/TR/xml/#NT-ExternalID");
        mapReasonIDToReasonDoc.put("MSG_WHITE_SPACE_IN_ELEMENT_CONTENT_WHEN_STANDALONE", "https://www.w3.org/TR/xml/#vc-check-rmd");
        // NameRequiredInPEReference and SemicolonRequiredInPEReference target the parameter-entity
        // reference production. NameRequiredInReference targets the entity-reference production,
        // and SemicolonRequiredInReference targets the general Reference production.
        mapReasonIDToReasonDoc.put("NameRequiredInPEReference", "https://www.w3.org/TR/xml/#NT-PEReference");
        mapReasonIDToReasonDoc.put("NameRequiredInReference", "https://www.w3.org/TR/xml/#NT-EntityRef");
        mapReasonIDToReasonDoc.put("NMTOKENInvalid", "https://www.w3.org/TR/xml/#NT-Nmtoken");
        mapReasonIDToReasonDoc.put("NMTOKENSInvalid", "https://www.w3.org/TR/xml/#NT-Nmtokens");
        mapReasonIDToReasonDoc.put("NoMorePseudoAttributes", "https://www.w3.org/TR/xml/#NT-TextDecl");
        mapReasonIDToReasonDoc.put("NoNotationOnEmptyElement", "https://www.w3.org/TR/xml/#NoNotationEmpty");
        mapReasonIDToReasonDoc.put("NotationDeclUnterminated", "https://www.w3.org/TR/xml/#NT-NotationDecl");
        mapReasonIDToReasonDoc.put("NotationTypeUnterminated", "https://www.w3.org/TR/xml/#NT-NotationType");
        mapReasonIDToReasonDoc.put("OpenQuoteExpected", "https://www.w3.org/TR/xml/#NT-AttlistDecl");
        mapReasonIDToReasonDoc.put("OpenQuoteMissingInDecl", "https://www.w3.org/TR/xml/#NT-EntityDecl");
        mapReasonIDToReasonDoc.put("PEReferenceWithinMarkup", "https://www.w3.org/TR/xml/#wfc-PEinInternalSubset");
        mapReasonIDToReasonDoc.put("PITargetRequired", "https://www.w3.org/TR/xml/#NT-PI");
        // PrematureEOF and RootElementRequired both resolve to the top-level document production.
        mapReasonIDToReasonDoc.put("PrematureEOF", "https://www.w3.org/TR/xml/#NT-document");
        mapReasonIDToReasonDoc.put("PseudoAttrNameExpected", "https://www.w3.org/TR/xml/#NT-XMLDecl");
        // QuoteRequiredInPublicID and QuoteRequiredInSystemID share the general-entity declaration
        // production.
        mapReasonIDToReasonDoc.put("QuoteRequiredInPublicID", "https://www.w3.org/TR/xml/#NT-GEDecl");
        mapReasonIDToReasonDoc.put("QuoteRequiredInSystemID", "https://www.w3.org/TR/xml/#NT-GEDecl");
        mapReasonIDToReasonDoc.put("QuoteRequiredInXMLDecl", "https://www.w3.org/TR/xml/#NT-XMLDecl");
        mapReasonIDToReasonDoc.put("RecursiveReference", "https://www.w3.org/TR/xml/#norecursion");
        mapReasonIDToReasonDoc.put("ReferenceIllegalInProlog", "https://www.w3.org/TR/xml/#NT-prolog");
        // ReferenceToExternalEntity and ReferenceToUnparsedEntity have similar names but separate
        // targets, so each needs its own exact key.
        mapReasonIDToReasonDoc.put("ReferenceToExternalEntity", "https://www.w3.org/TR/xml/#NoExternalRefs");
        mapReasonIDToReasonDoc.put("ReferenceToUnparsedEntity", "https://www.w3.org/TR/xml/#textent");
        mapReasonIDToReasonDoc.put("ReservedPITarget", "https://www.w3.org/TR/xml/#NT-PITarget");
        mapReasonIDToReasonDoc.put("RootElementRequired", "https://www.w3.org/TR/xml/#NT-document");
        mapReasonIDToReasonDoc.put("RootElementTypeMustMatchDoctypedecl", "https://www.w3.org/TR/xml/#vc-roottype");
        mapReasonIDToReasonDoc.put("SDDeclInvalid", "https://www.w3.org/TR/xml/#NT-SDDecl");
        mapReasonIDToReasonDoc.put("SemicolonRequiredInCharRef", "https://www.w3.org/TR/xml/#NT-CharRef");
        mapReasonIDToReasonDoc.put("SemicolonRequiredInPEReference", "https://www.w3.org/TR/xml/#NT-PEReference");
        mapReasonIDToReasonDoc.put("SemicolonRequiredInReference", "https://www.w3.org/TR/xml/#NT-Reference");
        mapReasonIDToReasonDoc.put("SpaceRequiredAfterPUBLIC", "https://www.w3.org/TR/xml/#NT-EntityDecl");
        mapReasonIDToReasonDoc.put("SpaceRequiredAfterSYSTEM", "https://www.w3.org/TR/xml/#NT-EntityDecl");
        // This key, SpaceRequiredBeforeStandalone, VersionInfoRequired and VersionNotSupported all
        // target the XML-declaration production. So do the earlier EncodingDeclInvalid,
        // EncodingDeclRequired, EqRequiredInXMLDecl, PseudoAttrNameExpected and
        // QuoteRequiredInXMLDecl.
        mapReasonIDToReasonDoc.put("SpaceRequiredBeforeEncodingInXMLDecl", "https://www.w3.org/TR/xml/#NT-XMLDecl");
        mapReasonIDToReasonDoc.put("SpaceRequiredBeforeStandalone", "https://www.w3.org/TR/xml/#NT-XMLDecl");
        mapReasonIDToReasonDoc.put("SpaceRequiredBetweenPublicAndSystem", "https://www.w3.org/TR/xml/#NT-doctypedecl");
        mapReasonIDToReasonDoc.put("SpaceRequiredInPI", "https://www.w3.org/TR/xml/#NT-PI");
        mapReasonIDToReasonDoc.put("UndeclaredElementInContentSpec", "https://www.w3.org/TR/xml/#NT-elementdecl");
        mapReasonIDToReasonDoc.put("VersionInfoRequired", "https://www.w3.org/TR/xml/#NT-XMLDecl");
        mapReasonIDToReasonDoc.put("VersionNotSupported", "https://www.w3.org/TR/xml/#NT-XMLDecl");
        // VersionNotSupported11 is the only entry pointing into the XML 1.1 specification, so it
        // and VersionNotSupported lead to different pages and must stay separate keys.
        mapReasonIDToReasonDoc.put("VersionNotSupported11", "https://www.w3.org/TR/xml11/#NT-XMLDecl");
        // From here, the lower-case hyphenated keys are XML Schema constraint codes, and for most
        // of them the value's fragment is the key itself, in Part 1 or Part 2. Worked example:
        // "cvc-complex-type.2.4.a" splits into "cvc-complex-type", "2", "4" and "a", the first
        // piece is looked up, and the Part 1 cvc-complex-type entry is returned.
        mapReasonIDToReasonDoc.put("a-props-correct", "https://www.w3.org/TR/xmlschema-1/#a-props-correct");
        mapReasonIDToReasonDoc.put("ag-props-correct", "https://www.w3.org/TR/xmlschema-1/#ag-props-correct");
        mapReasonIDToReasonDoc.put("an-props-correct", "https://www.w3.org/TR/xmlschema-1/#an-props-correct");
        mapReasonIDToReasonDoc.put("au-props-correct", "https://www.w3.org/TR/xmlschema-1/#au-props-correct");
        mapReasonIDToReasonDoc.put("c-fields-xpaths", "https://www.w3.org/TR/xmlschema-1/#c-fields-xpaths");
        // c-general-xpath and c-general-xpath-ns break the key-as-fragment pattern: both go to the
        // location-path production of the XPath specification. The split cuts only at dots, so the
        // -ns suffix is kept and the two stay distinct keys.
        mapReasonIDToReasonDoc.put("c-general-xpath", "https://www.w3.org/TR/xpath/#NT-LocationPath");
        mapReasonIDToReasonDoc.put("c-general-xpath-ns", "https://www.w3.org/TR/xpath/#NT-LocationPath");
        mapReasonIDToReasonDoc.put("c-props-correct", "https://www.w3.org/TR/xmlschema-1/#c-props-correct");
        mapReasonIDToReasonDoc.put("c-selector-xpath", "https://www.w3.org/TR/xmlschema-1/#c-selector-xpath");
        mapReasonIDToReasonDoc.put("cos-all-limited", "https://www.w3.org/TR/xmlschema-1/#cos-all-limited");
        // cos-applicable-facets, cos-list-of-atomic and cos-no-circular-unions sit among the cos-
        // keys but point into Part 2, so the schema part cannot be read off the prefix.
        mapReasonIDToReasonDoc.put("cos-applicable-facets", "https://www.w3.org/TR/xmlschema-2/#cos-applicable-facets");
        mapReasonIDToReasonDoc.put("cos-aw-intersect", "https://www.w3.org/TR/xmlschema-1/#cos-aw-intersect");
        mapReasonIDToReasonDoc.put("cos-aw-union", "https://www.w3.org/TR/xmlschema-1/#cos-aw-union");
        mapReasonIDToReasonDoc.put("cos-choice-range", "https://www.w3.org/TR/xmlschema-1/#cos-choice-range");
        mapReasonIDToReasonDoc.put("cos-content-act-restrict", "https://www.w3.org/TR/xmlschema-1/#cos-content-act-restrict");
        mapReasonIDToReasonDoc.put("cos-ct-derived-ok", "https://www.w3.org/TR/xmlschema-1/#cos-ct-derived-ok");
        mapReasonIDToReasonDoc.put("cos-ct-extends", "https://www.w3.org/TR/xmlschema-1/#cos-ct-extends");
        mapReasonIDToReasonDoc.put("cos-element-consistent", "https://www.w3.org/TR/xmlschema-1/#cos-element-consistent");
        mapReasonIDToReasonDoc.put("cos-equiv-class", "https://www.w3.org/TR/xmlschema-1/#cos-equiv-class");
        mapReasonIDToReasonDoc.put("cos-equiv-derived-ok-rec", "https://www.w3.org/TR/xmlschema-1/#cos-equiv-derived-ok-rec");
        mapReasonIDToReasonDoc.put("cos-group-emptiable", "https://www.w3.org/TR/xmlschema-1/#cos-group-emptiable");
        mapReasonIDToReasonDoc.put("cos-list-of-atomic", "https://www.w3.org/TR/xmlschema-2/#cos-list-of-atomic");
        mapReasonIDToReasonDoc.put("cos-no-circular-unions", "https://www.w3.org/TR/xmlschema-2/#cos-no-circular-unions");
        mapReasonIDToReasonDoc.put("cos-nonambig", "https://www.w3.org/TR/xmlschema-1/#cos-nonambig");
        mapReasonIDToReasonDoc.put("cos-ns-subset", "https://www.w3.org/TR/xmlschema-1/#cos-ns-subset");
        mapReasonIDToReasonDoc.put("cos-particle-extend", "https://www.w3.org/TR/xmlschema-1/#cos-particle-extend");
        mapReasonIDToReasonDoc.put("cos-particle-restrict", "https://www.w3.org/TR/xmlschema-1/#cos-particle-restrict");
        mapReasonIDToReasonDoc.put("cos-seq-range", "https://www.w3.org/TR/xmlschema-1/#cos-seq-range");
        mapReasonIDToReasonDoc.put("cos-st-derived-ok", "https://www.w3.org/TR/xmlschema-1/#cos-st-derived-ok");
        mapReasonIDToReasonDoc.put("cos-st-restricts", "https://www.w3.org/TR/xmlschema-1/#cos-st-restricts");
        mapReasonIDToReasonDoc.put("cos-valid-default", "https://www.w3.org/TR/xmlschema-1/#cos-valid-default");
        mapReasonIDToReasonDoc.put("ct-props-correct", "https://www.w3.org/TR/xmlschema-1/#ct-props-correct");
        // cvc-assertion targets Part 1 while cvc-assertions-valid targets Part 2; again the cvc-
        // prefix alone does not decide the part.
        mapReasonIDToReasonDoc.put("cvc-assertion", "https://www.w3.org/TR/xmlschema-1/#cvc-assertion");
        mapReasonIDToReasonDoc.put("cvc-assertions-valid", "https://www.w3.org/TR/xmlschema-2/#cvc-assertions-valid");
        mapReasonIDToReasonDoc.put("cvc-assess-attr", "https://www.w3.org/TR/xmlschema-1/#cvc-assess-attr");
        mapReasonIDToReasonDoc.put("cvc-assess-elt", "https://www.w3.org/TR/xmlschema-1/#cvc-assess-elt");
        mapReasonIDToReasonDoc.put("cvc-attribute", "https://www.w3.org/TR/xmlschema-1/#cvc-attribute");
        mapReasonIDToReasonDoc.put("cvc-au", "https://www.w3.org/TR/xmlschema-1/#cvc-au");
        mapReasonIDToReasonDoc.put("cvc-complex-type", "https://www.w3.org/TR/xmlschema-1/#cvc-complex-type");
        // The facet checks cvc-datatype-valid, cvc-enumeration-valid, cvc-explicitTimezone-valid,
        // cvc-facet-valid, cvc-fractionDigits-valid, cvc-length-valid, the min and max bound
        // checks, cvc-pattern-valid and cvc-totalDigits-valid resolve to Part 2, each under an
        // anchor equal to its key.
        mapReasonIDToReasonDoc.put("cvc-datatype-valid", "https://www.w3.org/TR/xmlschema-2/#cvc-datatype-valid");
        mapReasonIDToReasonDoc.put("cvc-elt", "https://www.w3.org/TR/xmlschema-1/#cvc-elt");
        mapReasonIDToReasonDoc.put("cvc-enumeration-valid", "https://www.w3.org/TR/xmlschema-2/#cvc-enumeration-valid");
        mapReasonIDToReasonDoc.put("cvc-explicitTimezone-valid", "https://www.w3.org/TR/xmlschema-2/#cvc-explicitTimezone-valid");
        mapReasonIDToReasonDoc.put("cvc-facet-valid", "https://www.w3.org/TR/xmlschema-2/#cvc-facet-valid");
        mapReasonIDToReasonDoc.put("cvc-fractionDigits-valid", "https://www.w3.org/TR/xmlschema-2/#cvc-fractionDigits-valid");
        mapReasonIDToReasonDoc.put("cvc-id", "https://www.w3.org/TR/xmlschema-1/#cvc-id");
        mapReasonIDToReasonDoc.put("cvc-identity-constraint", "https://www.w3.org/TR/xmlschema-1/#cvc-identity-constraint");
        mapReasonIDToReasonDoc.put("cvc-length-valid", "https://www.w3.org/TR/xmlschema-2/#cvc-length-valid");
        mapReasonIDToReasonDoc.put("cvc-maxExclusive-valid", "https://www.w3.org/TR/xmlschema-2/#cvc-maxExclusive-valid");
        mapReasonIDToReasonDoc.put("cvc-maxInclusive-valid", "https://www.w3.org/TR/xmlschema-2/#cvc-maxInclusive-valid");
        mapReasonIDToReasonDoc.put("cvc-maxLength-valid", "https://www.w3.org/TR/xmlschema-2/#cvc-maxLength-valid");
        mapReasonIDToReasonDoc.put("cvc-minExclusive-valid", "https://www.w3.org/TR/xmlschema-2/#cvc-minExclusive-valid");
        mapReasonIDToReasonDoc.put("cvc-minInclusive-valid", "https://www.w3.org/TR/xmlschema-2/#cvc-minInclusive-valid");
        mapReasonIDToReasonDoc.put("cvc-minLength-valid", "https://www.w3.org/TR/xmlschema-2/#cvc-minLength-valid");
        mapReasonIDToReasonDoc.put("cvc-model-group", "https://www.w3.org/TR/xmlschema-1/#cvc-model-group");
        mapReasonIDToReasonDoc.put("cvc-particle", "https://www.w3.org/TR/xmlschema-1/#cvc-particle");
        mapReasonIDToReasonDoc.put("cvc-pattern-valid", "https://www.w3.org/TR/xmlschema-2/#cvc-pattern-valid");
        mapReasonIDToReasonDoc.put("cvc-resolve-instance", "https://www.w3.org/TR/xmlschema-1/#cvc-resolve-instance");
        mapReasonIDToReasonDoc.put("cvc-simple-type", "https://www.w3.org/TR/xmlschema-1/#cvc-simple-type");
        mapReasonIDToReasonDoc.put("cvc-totalDigits-valid", "https://www.w3.org/TR/xmlschema-2/#cvc-totalDigits-valid");
        mapReasonIDToReasonDoc.put("cvc-type", "https://www.w3.org/TR/xmlschema-1/#cvc-type");
        mapReasonIDToReasonDoc.put("cvc-wildcard", "https://www.w3.org/TR/xmlschema-1/#cvc-wildcard");
        mapReasonIDToReasonDoc.put("cvc-wildcard-namespace", "https://www.w3.org/TR/xmlschema-1/#cvc-wildcard-namespace");
        mapReasonIDToReasonDoc.put("cvc-xpath", "https://www.w3.org/TR/xmlschema-1/#cvc-xpath");
        mapReasonIDToReasonDoc.put("derivation-ok-restriction", "https://www.w3.org/TR/xmlschema-1/#derivation-ok-restriction");
        mapReasonIDToReasonDoc.put("e-props-correct", "https://www.w3.org/TR/xmlschema-1/#e-props-correct");
        // EmptyTargetNamespace and, further down, UndeclaredPrefix use mixed-case names and point
        // into the Namespaces in XML specification, even though they sit among the schema codes.
        mapReasonIDToReasonDoc.put("EmptyTargetNamespace", "https://www.w3.org/TR/xml-names/#iri-use");
        mapReasonIDToReasonDoc.put("enumeration-required-notation", "https://www.w3.org/TR/xmlschema-2/#enumeration-required-notation");
        mapReasonIDToReasonDoc.put("enumeration-valid-restriction", "https://www.w3.org/TR/xmlschema-2/#enumeration-valid-restriction");
        // FacetsContradict, FixedFacetValue, KeyRefOutOfScope, PublicSystemOnNotation and
        // UndeclaredEntity are mixed-case IDs whose values use another constraint's anchor rather
        // than their own name. For example, KeyRefOutOfScope resolves to the
        // cvc-identity-constraint section, the same one as the cvc-identity-constraint key.
        mapReasonIDToReasonDoc.put("FacetsContradict", "https://www.w3.org/TR/xmlschema-1/#st-restrict-facets");
        mapReasonIDToReasonDoc.put("FixedFacetValue", "https://www.w3.org/TR/xmlschema-2/#fractionDigits-valid-restriction");
        mapReasonIDToReasonDoc.put("fractionDigits-totalDigits", "https://www.w3.org/TR/xmlschema-2/#fractionDigits-totalDigits");
        mapReasonIDToReasonDoc.put("InvalidRegex", "https://www.w3.org/TR/xmlschema-2/#dt-regex");
        mapReasonIDToReasonDoc.put("KeyRefOutOfScope", "https://www.w3.org/TR/xmlschema-1/#cvc-identity-constraint");
        // The facet-relationship codes, such as length-minLength-maxLength, the min and max
        // pairings and the *-valid-restriction entries, target Part 2 with their key as the
        // fragment.
        mapReasonIDToReasonDoc.put("length-minLength-maxLength", "https://www.w3.org/TR/xmlschema-2/#length-minLength-maxLength");
        mapReasonIDToReasonDoc.put("length-valid-restriction", "https://www.w3.org/TR/xmlschema-2/#length-valid-restriction");
        mapReasonIDToReasonDoc.put("maxExclusive-valid-restriction", "https://www.w3.org/TR/xmlschema-2/#maxExclusive-valid-restriction");
        mapReasonIDToReasonDoc.put("maxInclusive-maxExclusive", "https://www.w3.org/TR/xmlschema-2/#maxInclusive-maxExclusive");
        mapReasonIDToReasonDoc.put("maxInclusive-valid-restriction", "https://www.w3.org/TR/xmlschema-2/#maxInclusive-valid-restriction");
        mapReasonIDToReasonDoc.put("maxLength-valid-restriction", "https://www.w3.org/TR/xmlschema-2/#maxLength-valid-restriction");
        mapReasonIDToReasonDoc.put("mg-props-correct", "https://www.w3.org/TR/xmlschema-1/#mg-props-correct");
        mapReasonIDToReasonDoc.put("mgd-props-correct", "https://www.w3.org/TR/xmlschema-1/#mgd-props-correct");
        // The long pairing keys differ only in less-than versus less-than-equal-to and in
        // Inclusive versus Exclusive. A caller must pass the exact stem, because a near miss
        // returns null rather than a nearby entry.
        mapReasonIDToReasonDoc.put("minExclusive-less-than-equal-to-maxExclusive", "https://www.w3.org/TR/xmlschema-2/#minExclusive-less-than-equal-to-maxExclusive");
        mapReasonIDToReasonDoc.put("minExclusive-less-than-maxInclusive", "https://www.w3.org/TR/xmlschema-2/#minExclusive-less-than-maxInclusive");
        mapReasonIDToReasonDoc.put("minExclusive-valid-restriction", "https://www.w3.org/TR/xmlschema-2/#minExclusive-valid-restriction");
        mapReasonIDToReasonDoc.put("minInclusive-less-than-equal-to-maxInclusive", "https://www.w3.org/TR/xmlschema-2/#minInclusive-less-than-equal-to-maxInclusive");
        mapReasonIDToReasonDoc.put("minInclusive-less-than-maxExclusive", "https://www.w3.org/TR/xmlschema-2/#minInclusive-less-than-maxExclusive");
        mapReasonIDToReasonDoc.put("minInclusive-minExclusive", "https://www.w3.org/TR/xmlschema-2/#minInclusive-minExclusive");
        mapReasonIDToReasonDoc.put("minInclusive-valid-restriction", "https://www.w3.org/TR/xmlschema-2/#minInclusive-valid-restriction");
        mapReasonIDToReasonDoc.put("minLength-less-than-equal-to-maxLength", "https://www.w3.org/TR/xmlschema-2/#minLength-less-than-equal-to-maxLength");
        mapReasonIDToReasonDoc.put("minLength-valid-restriction", "https://www.w3.org/TR/xmlschema-2/#minLength-valid-restriction");
        mapReasonIDToReasonDoc.put("n-props-correct", "https://www.w3.org/TR/xmlschema-1/#n-props-correct");
        // no-xmlns and no-xsi are short codes, but they still follow the key-as-fragment pattern
        // in Part 1.
        mapReasonIDToReasonDoc.put("no-xmlns", "https://www.w3.org/TR/xmlschema-1/#no-xmlns");
        mapReasonIDToReasonDoc.put("no-xsi", "https://www.w3.org/TR/xmlschema-1/#no-xsi");
        mapReasonIDToReasonDoc.put("p-props-correct", "https://www.w3.org/TR/xmlschema-1/#p-props-correct");
        mapReasonIDToReasonDoc.put("PublicSystemOnNotation", "https://www.w3.org/TR/xmlschema-1/#n-props-correct");
        mapReasonIDToReasonDoc.put("range-ok", "https://www.w3.org/TR/xmlschema-1/#range-ok");
        // The rcase- keys keep their mixed-case suffixes, such as MapAndSum and NSCompat, and each
        // resolves to the Part 1 anchor of the same spelling.
        mapReasonIDToReasonDoc.put("rcase-MapAndSum", "https://www.w3.org/TR/xmlschema-1/#rcase-MapAndSum");
        mapReasonIDToReasonDoc.put("rcase-NSCompat", "https://www.w3.org/TR/xmlschema-1/#rcase-NSCompat");
        mapReasonIDToReasonDoc.put("rcase-NSRecurseCheckCardinality", "https://www.w3.org/TR/xmlschema-1/#rcase-NSRecurseCheckCardinality");
        mapReasonIDToReasonDoc.put("rcase-NSSubset", "https://www.w3.org/TR/xmlschema-1/#rcase-NSSubset");
        mapReasonIDToReasonDoc.put("rcase-NameAndTypeOK", "https://www.w3.org/TR/xmlschema-1/#rcase-NameAndTypeOK");
        mapReasonIDToReasonDoc.put("rcase-Recurse", "https://www.w3.org/TR/xmlschema-1/#rcase-Recurse");
        mapReasonIDToReasonDoc.put("rcase-RecurseAsIfGroup", "https://www.w3.org/TR/xmlschema-1/#rcase-RecurseAsIfGroup");
        mapReasonIDToReasonDoc.put("rcase-RecurseLax", "https://www.w3.org/TR/xmlschema-1/#rcase-RecurseLax");
        mapReasonIDToReasonDoc.put("rcase-RecurseUnordered", "https://www.w3.org/TR/xmlschema-1/#rcase-RecurseUnordered");
        /** A Schema for Schema */
        mapReasonIDToReasonDoc.put("s4s-att-invalid-value", "https://www.w3.org/TR/xmlschema-1/#normative-schemaSchema");
        // All eight s4s- keys, counting the one above, point to the same normative
        // schema-for-schemas section, so they give no finer location than that section.
        mapReasonIDToReasonDoc.put("s4s-att-must-appear", "https://www.w3.org/TR/xmlschema-1/#normative-schemaSchema");
        mapReasonIDToReasonDoc.put("s4s-att-not-allowed", "https://www.w3.org/TR/xmlschema-1/#normative-schemaSchema");
        mapReasonIDToReasonDoc.put("s4s-elt-character", "https://www.w3.org/TR/xmlschema-1/#normative-schemaSchema");
        mapReasonIDToReasonDoc.put("s4s-elt-invalid", "https://www.w3.org/TR/xmlschema-1/#normative-schemaSchema");
        mapReasonIDToReasonDoc.put("s4s-elt-invalid-content", "https://www.w3.org/TR/xmlschema-1/#normative-schemaSchema");
        mapReasonIDToReasonDoc.put("s4s-elt-must-match", "https://www.w3.org/TR/xmlschema-1/#normative-schemaSchema");
        mapReasonIDToReasonDoc.put("s4s-elt-schema-ns", "https://www.w3.org/TR/xmlschema-1/#normative-schemaSchema");
        // sch-props-correct and schema_reference follow the key-as-fragment pattern. The split
        // leaves the underscore in schema_reference alone, just as it leaves hyphens.
        mapReasonIDToReasonDoc.put("sch-props-correct", "https://www.w3.org/TR/xmlschema-1/#sch-props-correct");
        mapReasonIDToReasonDoc.put("schema_reference", "https://www.w3.org/TR/xmlschema-1/#schema_reference");
        // Each sic- key resolves to the Part 1 anchor of the same spelling, including mixed-case
        // ones such as sic-attrDefault and sic-eltType.
        mapReasonIDToReasonDoc.put("sic-a-outcome", "https://www.w3.org/TR/xmlschema-1/#sic-a-outcome");
        mapReasonIDToReasonDoc.put("sic-attr-decl", "https://www.w3.org/TR/xmlschema-1/#sic-attr-decl");
        mapReasonIDToReasonDoc.put("sic-attr-error-code", "https://www.w3.org/TR/xmlschema-1/#sic-attr-error-code");
        mapReasonIDToReasonDoc.put("sic-attrDefault", "https://www.w3.org/TR/xmlschema-1/#sic-attrDefault");
        mapReasonIDToReasonDoc.put("sic-attrType", "https://www.w3.org/TR/xmlschema-1/#sic-attrType");
        mapReasonIDToReasonDoc.put("sic-e-outcome", "https://www.w3.org/TR/xmlschema-1/#sic-e-outcome");
        mapReasonIDToReasonDoc.put("sic-elt-decl", "https://www.w3.org/TR/xmlschema-1/#sic-elt-decl");
        mapReasonIDToReasonDoc.put("sic-elt-error-code", "https://www.w3.org/TR/xmlschema-1/#sic-elt-error-code");
        mapReasonIDToReasonDoc.put("sic-eltDefault", "https://www.w3.org/TR/xmlschema-1/#sic-eltDefault");
        mapReasonIDToReasonDoc.put("sic-eltType", "https://www.w3.org/TR/xmlschema-1/#sic-eltType");
        mapReasonIDToReasonDoc.put("sic-id", "https://www.w3.org/TR/xmlschema-1/#sic-id");
        mapReasonIDToReasonDoc.put("sic-key", "https://www.w3.org/TR/xmlschema-1/#sic-key");
        mapReasonIDToReasonDoc.put("sic-notation-used", "https://www.w3.org/TR/xmlschema-1/#sic-notation-used");
        mapReasonIDToReasonDoc.put("sic-schema", "https://www.w3.org/TR/xmlschema-1/#sic-schema");
        // Most src- keys map to Part 1. src-list-itemType-or-simpleType,
        // src-multiple-enumerations, src-multiple-patterns, src-restriction-base-or-simpleType,
        // src-single-facet-value and src-union-memberTypes-or-simpleTypes map to Part 2 instead.
        mapReasonIDToReasonDoc.put("src-annotation", "https://www.w3.org/TR/xmlschema-1/#src-annotation");
        // src-assert is the only entry pointing into the XML Schema 1.1 structures specification,
        // and its fragment names a details section instead of the key.
        mapReasonIDToReasonDoc.put("src-assert", "https://www.w3.org/TR/xmlschema11-1/#Assertion_details");
        mapReasonIDToReasonDoc.put("src-attribute", "https://www.w3.org/TR/xmlschema-1/#src-attribute");
        mapReasonIDToReasonDoc.put("src-attribute_group", "https://www.w3.org/TR/xmlschema-1/#src-attribute_group");
        mapReasonIDToReasonDoc.put("src-cip", "https://www.w3.org/TR/xmlschema-1/#src-cip");
        mapReasonIDToReasonDoc.put("src-ct", "https://www.w3.org/TR/xmlschema-1/#src-ct");
        mapReasonIDToReasonDoc.put("src-element", "https://www.w3.org/TR/xmlschema-1/#src-element");
        mapReasonIDToReasonDoc.put("src-expredef", "https://www.w3.org/TR/xmlschema-1/#src-expredef");
        mapReasonIDToReasonDoc.put("src-identity-constraint", "https://www.w3.org/TR/xmlschema-1/#src-identity-constraint");
        mapReasonIDToReasonDoc.put("src-import", "https://www.w3.org/TR/xmlschema-1/#src-import");
        mapReasonIDToReasonDoc.put("src-include", "https://www.w3.org/TR/xmlschema-1/#src-include");
        mapReasonIDToReasonDoc.put("src-list-itemType-or-simpleType", "https://www.w3.org/TR/xmlschema-2/#src-list-itemType-or-simpleType");
        mapReasonIDToReasonDoc.put("src-model_group", "https://www.w3.org/TR/xmlschema-1/#src-model_group");
        mapReasonIDToReasonDoc.put("src-model_group_defn", "https://www.w3.org/TR/xmlschema-1/#src-model_group_defn");
        mapReasonIDToReasonDoc.put("src-multiple-enumerations", "https://www.w3.org/TR/xmlschema-2/#src-multiple-enumerations");
        mapReasonIDToReasonDoc.put("src-multiple-patterns", "https://www.w3.org/TR/xmlschema-2/#src-multiple-patterns");
        mapReasonIDToReasonDoc.put("src-notation", "https://www.w3.org/TR/xmlschema-1/#src-notation");
        // src-override and src-redefine are separate keys with separate anchors. No prefix
        // matching is done, so a new src- code needs its own put line.
        mapReasonIDToReasonDoc.put("src-override", "https://www.w3.org/TR/xmlschema-1/#src-override");
        mapReasonIDToReasonDoc.put("src-qname", "https://www.w3.org/TR/xmlschema-1/#src-qname");
        mapReasonIDToReasonDoc.put("src-redefine", "https://www.w3.org/TR/xmlschema-1/#src-redefine");
        mapReasonIDToReasonDoc.put("src-resolve", "https://www.w3.org/TR/xmlschema-1/#src-resolve");
        mapReasonIDToReasonDoc.put("src-restriction-base-or-simpleType", "https://www.w3.org/TR/xmlschema-2/#src-restriction-base-or-simpleType");
        mapReasonIDToReasonDoc.put("src-simple-type", "https://www.w3.org/TR/xmlschema-1/#src-simple-type");
        mapReasonIDToReasonDoc.put("src-single-facet-value", "https://www.w3.org/TR/xmlschema-2/#src-single-facet-value");
        mapReasonIDToReasonDoc.put("src-union-memberTypes-or-simpleTypes", "https://www.w3.org/TR/xmlschema-2/#src-union-memberTypes-or-simpleTypes");
        mapReasonIDToReasonDoc.put("src-wildcard", "https://www.w3.org/TR/xmlschema-1/#src-wildcard");
        mapReasonIDToReasonDoc.put("st-props-correct", "https://www.w3.org/TR/xmlschema-1/#st-props-correct");
        mapReasonIDToReasonDoc.put("st-restrict-facets", "https://www.w3.org/TR/xmlschema-1/#st-restrict-facets");
        mapReasonIDToReasonDoc.put("timezone-valid-restriction", "https://www.w3.org/TR/xmlschema-2/#timezone-valid-restriction");
        mapReasonIDToReasonDoc.put("totalDigits-valid-restriction", "https://www.w3.org/TR/xmlschema-2/#totalDigits-valid-restriction");
        // UndeclaredEntity shares its target with cvc-simple-type, so both IDs lead to the same
        // simple-type section.
        mapReasonIDToReasonDoc.put("UndeclaredEntity", "https://www.w3.org/TR/xmlschema-1/#cvc-simple-type");
        mapReasonIDToReasonDoc.put("UndeclaredPrefix", "https://www.w3.org/TR/xml-names/#nsc-NSDeclared");
        // w-props-correct and whiteSpace-valid-restriction close the table. The table is complete
        // when this static block ends, before any call to convertReasonIDToReasonDoc can run.
        mapReasonIDToReasonDoc.put("w-props-correct", "https://www.w3.org/TR/xmlschema-1/#w-props-correct");
        mapReasonIDToReasonDoc.put("whiteSpace-valid-restriction", "https://www.w3.org/TR/xmlschema-2/#whiteSpace-valid-restriction");

    }

    /**
     * Returns the stored address for the part of reasonID before its first dot, or null when that
     * part is not a key. For example, "src-resolve.4.2" looks up "src-resolve" and finds it, while
     * "Foo" finds nothing and gives null. An ID made only of dots, such as ".", splits to an empty
     * array, so indexing [0] throws ArrayIndexOutOfBoundsException. A null reasonID throws
     * NullPointerException at split. split takes a regular expression, so the dot is escaped; an
     * unescaped dot would match every character.
     */
    public static String convertReasonIDToReasonDoc(String reasonID) {
        // Look up only the part before the first '.', so e.g. "cvc-elt.1" maps like "cvc-elt":
        return(mapReasonIDToReasonDoc.get(reasonID.split("\\.")[0]));
    }
 }
