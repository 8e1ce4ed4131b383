/*
 * STAND-IN for the native editor, the Windows program that implements the project's native
 * methods and is not part of this repository. Each JNI function forwards to a static method of
 * XMLBlueprintHost, which keeps the streams and tables behind the ids.
 */
#include <jni.h>

#include "XMLBlueprintInputStream.h"
#include "XMLBlueprintNamespaceContext.h"
#include "XMLBlueprintOutputStream.h"
#include "XMLBlueprintRedirector.h"
#include "XMLBlueprintRelaxNCSchemas.h"
#include "XMLBlueprintRelaxNGSchemas.h"
#include "XMLBlueprintResolver.h"
#include "XMLBlueprintXMLSchemas.h"
#include "XMLBlueprintXSLTParameters.h"

#define STRING "Ljava/lang/String;"
#define CALL(type, name, signature, ...) \
  (*env)->CallStatic##type##Method(env, host, (*env)->GetStaticMethodID(env, host, name, signature), __VA_ARGS__)

/* XMLBlueprintHost as defined by the class loader that loaded this library. */
static jclass host;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
  JNIEnv *env;

  if ((*vm)->GetEnv(vm, (void **)&env, JNI_VERSION_1_8) != JNI_OK) return JNI_ERR;
  host = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "XMLBlueprintHost"));
  return host == NULL ? JNI_ERR : JNI_VERSION_1_8;
}

/* Streams */

JNIEXPORT jint JNICALL Java_XMLBlueprintInputStream_XMLBlueprintInputStream_1read_11_1byte(JNIEnv *env, jobject self, jlong id)
{
  return CALL(Int, "read", "(J)I", id);
}

JNIEXPORT jint JNICALL Java_XMLBlueprintInputStream_XMLBlueprintInputStream_1read_1N_1bytes(JNIEnv *env, jobject self, jlong id, jbyteArray data, jint offset, jint length)
{
  return CALL(Int, "read", "(J[BII)I", id, data, offset, length);
}

JNIEXPORT void JNICALL Java_XMLBlueprintInputStream_XMLBlueprintInputStream_1close(JNIEnv *env, jobject self, jlong id)
{
  CALL(Void, "close", "(J)V", id);
}

JNIEXPORT void JNICALL Java_XMLBlueprintOutputStream_XMLBlueprintOutputStream_1write_10(JNIEnv *env, jobject self, jlong id, jint b)
{
  CALL(Void, "write", "(JI)V", id, b);
}

JNIEXPORT void JNICALL Java_XMLBlueprintOutputStream_XMLBlueprintOutputStream_1write_11(JNIEnv *env, jobject self, jlong id, jbyteArray data, jint offset, jint length)
{
  CALL(Void, "write", "(J[BII)V", id, data, offset, length);
}

JNIEXPORT void JNICALL Java_XMLBlueprintOutputStream_XMLBlueprintOutputStream_1close(JNIEnv *env, jobject self, jlong id)
{
  CALL(Void, "close", "(J)V", id);
}

/* Redirector and resolver */

JNIEXPORT jobject JNICALL Java_XMLBlueprintRedirector_XMLBlueprintRedirector_1open(JNIEnv *env, jobject self, jstring url)
{
  return CALL(Object, "open", "(" STRING ")Lorg/w3c/dom/ls/LSInput;", url);
}

JNIEXPORT jobject JNICALL Java_XMLBlueprintResolver_XMLBlueprintResolver_1resolve(JNIEnv *env, jobject self, jstring href, jstring base, jobject resolver, jobject errorWriter)
{
  return CALL(Object, "resolve", "(" STRING STRING "LXMLBlueprintResolver;LXMLBlueprintErrorWriter;)Ljavax/xml/transform/sax/SAXSource;", href, base, resolver, errorWriter);
}

JNIEXPORT jobject JNICALL Java_XMLBlueprintResolver_XMLBlueprintResolver_1resolveEntity(JNIEnv *env, jobject self, jstring name, jstring publicId, jstring baseURI, jstring systemId)
{
  return CALL(Object, "resolveEntity", "(" STRING STRING STRING STRING ")Lorg/xml/sax/InputSource;", name, publicId, baseURI, systemId);
}

JNIEXPORT jobject JNICALL Java_XMLBlueprintResolver_XMLBlueprintResolver_1resolveResource(JNIEnv *env, jobject self, jstring namespaceURI, jstring systemId, jstring baseURI)
{
  return CALL(Object, "resolveResource", "(" STRING STRING STRING ")Lorg/w3c/dom/ls/LSInput;", namespaceURI, systemId, baseURI);
}

/* Tables of strings: schema lists (url, namespace), XSLT parameters (name, namespace, universal
   name, value) and namespace bindings (prefix, uri) */

#define COUNT(class) \
  JNIEXPORT jint JNICALL Java_##class##_##class##_1getCount(JNIEnv *env, jobject self, jlong id) \
  { \
    return CALL(Int, "count", "(J)I", id); \
  }

#define CELL(class, method, column) \
  JNIEXPORT jstring JNICALL Java_##class##_##class##_1##method(JNIEnv *env, jobject self, jlong id, jint row) \
  { \
    return CALL(Object, "cell", "(JII)" STRING, id, row, column); \
  }

#define LOOKUP(class, method, keyColumn, valueColumn) \
  JNIEXPORT jstring JNICALL Java_##class##_##class##_1##method(JNIEnv *env, jobject self, jlong id, jstring key) \
  { \
    return CALL(Object, "lookup", "(J" STRING "II)" STRING, id, key, keyColumn, valueColumn); \
  }

COUNT(XMLBlueprintXMLSchemas)
CELL(XMLBlueprintXMLSchemas, getURL, 0)
CELL(XMLBlueprintXMLSchemas, getNamespace, 1)

COUNT(XMLBlueprintRelaxNGSchemas)
CELL(XMLBlueprintRelaxNGSchemas, getURL, 0)
CELL(XMLBlueprintRelaxNGSchemas, getNamespace, 1)

COUNT(XMLBlueprintRelaxNCSchemas)
CELL(XMLBlueprintRelaxNCSchemas, getURL, 0)
CELL(XMLBlueprintRelaxNCSchemas, getNamespace, 1)

COUNT(XMLBlueprintXSLTParameters)
CELL(XMLBlueprintXSLTParameters, getNames, 0)
CELL(XMLBlueprintXSLTParameters, getNamespaces, 1)
CELL(XMLBlueprintXSLTParameters, getUniversalNames, 2)
CELL(XMLBlueprintXSLTParameters, getValues, 3)

COUNT(XMLBlueprintNamespaceContext)
CELL(XMLBlueprintNamespaceContext, getPrefixByIndex, 0)
CELL(XMLBlueprintNamespaceContext, getNamespaceURIByIndex, 1)
LOOKUP(XMLBlueprintNamespaceContext, getNamespaceURI, 0, 1)
LOOKUP(XMLBlueprintNamespaceContext, getPrefix, 1, 0)

JNIEXPORT jobject JNICALL Java_XMLBlueprintNamespaceContext_XMLBlueprintNamespaceContext_1getPrefixes(JNIEnv *env, jobject self, jlong id, jstring namespaceURI)
{
  return CALL(Object, "prefixes", "(J" STRING ")Ljava/util/Iterator;", id, namespaceURI);
}
