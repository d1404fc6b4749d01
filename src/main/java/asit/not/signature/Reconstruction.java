/*
 * Builds an enveloped XML signature with ETSI XAdES qualifying properties over part of a
 * notification envelope, using the IAIK IXSIL signer. generateNotificationSignature drives the
 * work. It reparses the envelope and places a Signature at an XPath position. It adds a reference
 * to the signed node set, an optional reference to a dsig:Manifest whose digest input comes from
 * getManifestHash, and a reference to the SignedProperties built by createXAdES. It then signs
 * with an RSA key read from the classpath. getManifest and createXAdES build elements with literal
 * prefixes, then serialize and reparse them so the namespace declarations come out right.
 */
package asit.not.signature;

import asit.common.Utils;
import asit.not.Constants;
import asit.moa.client.exception.ClientException;

import iaik.asn1.structures.Name;
import iaik.ixsil.algorithms.CanonicalizationAlgorithmImplCanonicalXML;
import iaik.ixsil.algorithms.DigestAlgorithmImplSHA1;
import iaik.ixsil.algorithms.SignatureAlgorithmImplRSA;
import iaik.ixsil.algorithms.Transform;
import iaik.ixsil.algorithms.TransformImplCanonicalXML;
import iaik.ixsil.core.Position;
import iaik.ixsil.core.Signer;
import iaik.ixsil.core.SignerReference;
import iaik.ixsil.core.SignerSignature;
import iaik.ixsil.core.SignerSignedInfo;
import iaik.ixsil.exceptions.DOMUtilsException;
import iaik.ixsil.keyinfo.KeyManagerImpl;
import iaik.ixsil.keyinfo.x509.KeyProviderImplX509Data;
import iaik.ixsil.keyinfo.x509.X509Data;
import iaik.ixsil.util.URI;
import iaik.security.rsa.RSAPrivateKey;
import iaik.utils.RFC2253NameParserException;
import iaik.utils.Util;
import iaik.x509.X509Certificate;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class Reconstruction {

    private static Logger log_ = Logger.getLogger(Reconstruction.class);
  
    /**
     * Prefixes are written literally into names through createElement rather than createElementNS.
     * The only binding of each prefix to its namespace is therefore the xmlns attributes set on
     * the root element being built.
     */
    public static final String ETSI_NS = "http://uri.etsi.org/01903/v1.1.1#";
    public static final String ETSI_PREFIX = "etsi";
    public static final String DSIG_PREFIX = "dsig";
    public static final String SHA1_URI = "http://www.w3.org/2000/09/xmldsig#sha1";
    public static final String DSIG_NS = "http://www.w3.org/2000/09/xmldsig#";
    /**
     * Also bound to prefix b when the signature Position is built, so XPath paths given to
     * generateNotificationSignature may use b:.
     */
    public static final String B_NS = "http://reference.e-government.gv.at/namespace/notificationdata/20040510#";
    public static final String P_NS = "http://reference.e-government.gv.at/namespace/persondata/de/20040201#";
    
    /**
     * Returns a dsig:Manifest with the fixed Id dsig-manifest-1-1, holding one child per
     * ManifestElement, or no children if the list is null. The result belongs to a freshly parsed
     * document, not to doc. Any failure prints the stack trace and returns null.
     */
    public static Element getManifest(Document doc, List manifestElems)
    {
        
        Element manifest = doc.createElement("dsig:Manifest");
        manifest.setAttribute("xmlns:b", B_NS);
        manifest.setAttribute("xmlns:dsig", DSIG_NS );
        manifest.setAttribute("xmlns:p", P_NS);
        manifest.setAttribute("Id", "dsig-manifest-1-1");

        Element child;
        if (manifestElems != null )
        {
            for (int i = 0; i < manifestElems.size(); i++)
            {
                child = ((ManifestElement)manifestElems.get(i)).getElement(doc);
                manifest.appendChild(child);
            }
        }
        
        // Create separate document for correct namespace declaration output
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            Utils.serializeElement(manifest, baos);
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            // Parsing with namespace awareness turns the literal prefixes into real namespace URIs
            // on each node.
            manifest = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(baos.toByteArray())).getDocumentElement();        
            // Only the declaration attributes on the root are dropped; the reparsed nodes keep
            // their namespace URIs.
            manifest.removeAttribute("xmlns:dsig");
            manifest.removeAttribute("xmlns:b");
            manifest.removeAttribute("xmlns:p");
            return manifest;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Builds the same manifest content as getManifest, but also declares Constants.CUSTOM_NS as c
     * and keeps every declaration. It returns the Canonical XML form of the serialized bytes.
     * generateNotificationSignature feeds this stream as explicit data to the Manifest reference's
     * digest. Returns null after printing the stack trace on any failure.
     */
    public static InputStream getManifestHash(Document doc, List manifestElems)
    {
        
        Element manifest = doc.createElement("dsig:Manifest");
        manifest.setAttribute("xmlns:b", B_NS);
        manifest.setAttribute("xmlns:dsig", DSIG_NS );
        manifest.setAttribute("xmlns:p", P_NS);
        manifest.setAttribute("xmlns:c", Constants.CUSTOM_NS);
        manifest.setAttribute("Id", "dsig-manifest-1-1");

        Element child;
        if (manifestElems != null )
        {
            for (int i = 0; i < manifestElems.size(); i++)
            {
                child = ((ManifestElement)manifestElems.get(i)).getElement(doc);
                manifest.appendChild(child);
            }
        }
        
        // Serialize the manifest and return its canonical XML form
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            Utils.serializeElement(manifest, baos);
            TransformImplCanonicalXML canon = new TransformImplCanonicalXML();
            canon.setInput(new ByteArrayInputStream(baos.toByteArray()), null);
            return (InputStream)canon.transform();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
    
    
    /**
     * Builds etsi:QualifyingProperties targeting "#" + sigId. It holds SigningTime text exactly as
     * passed, the signing certificate's SHA-1 digest, issuer name and serial number, an implied
     * signature policy, and one DataObjectFormat per mime type. Unlike getManifest, exceptions
     * propagate to the caller.
     */
    public static Element createXAdES(String signingTime, String sigId, String refId, 
        X509Certificate cert, Document doc, String[] mimeTypes)
    throws DOMException, RFC2253NameParserException, DOMUtilsException, 
        ParserConfigurationException, SAXException, IOException
    {
        Element qualProps, sigProps, sigTime, sigCert, cDElem, issuSerElem;
        Element dMElem, dVElem, iNElem, sNElem, sigPolId, dataObjProps;

        qualProps = doc.createElement(ETSI_PREFIX + ":QualifyingProperties");
        qualProps.setAttribute("xmlns:dsig", DSIG_NS );
        qualProps.setAttribute("Target", "#" + sigId);
        qualProps.setAttribute("xmlns:" + ETSI_PREFIX, ETSI_NS );

        sigProps = doc.createElement(ETSI_PREFIX + ":SignedProperties");
        qualProps.appendChild(sigProps);

        sigProps = doc.createElement(ETSI_PREFIX + ":SignedSignatureProperties");
        // The first child of qualProps is the SignedProperties created above, because sigProps has
        // since been reused for the inner element.
        qualProps.getFirstChild().appendChild(sigProps);

        sigTime = doc.createElement(ETSI_PREFIX + ":SigningTime");
        sigTime.appendChild(doc.createTextNode(signingTime));
        sigProps.appendChild(sigTime);

        sigCert = doc.createElement(ETSI_PREFIX + ":SigningCertificate");
        sigProps.appendChild(sigCert);

        // Cert
        cDElem = doc.createElement(ETSI_PREFIX + ":Cert");
        sigCert.appendChild(cDElem);

        // CertDigest
        cDElem = doc.createElement(ETSI_PREFIX + ":CertDigest");
        // The last child of sigCert is the Cert element; cDElem now holds CertDigest.
        sigCert.getLastChild().appendChild(cDElem);

        //DigestMethod
        dMElem = doc.createElement(ETSI_PREFIX + ":DigestMethod");
        dMElem.setAttribute("Algorithm", SHA1_URI);
        cDElem.appendChild(dMElem);

        // DigestValue
        dVElem = doc.createElement(ETSI_PREFIX + ":DigestValue");
        // Base64 of the certificate's SHA-1 fingerprint, matching the SHA1 DigestMethod set just
        // before.
        dVElem.appendChild(doc.createTextNode(new String(
            Util.Base64Encode(cert.getFingerprintSHA()))));
        cDElem.appendChild(dVElem);

        // IssuerSerial
        issuSerElem = doc.createElement(ETSI_PREFIX + ":IssuerSerial");
        sigCert.getLastChild().appendChild(issuSerElem);

        // X509IssuerName
        iNElem = doc.createElement(DSIG_PREFIX + ":X509IssuerName");
        iNElem.appendChild(doc.createTextNode(
            ((Name)cert.getIssuerDN()).getRFC2253String()));
        issuSerElem.appendChild(iNElem);

        // X509SerialNumber
        sNElem = doc.createElement(DSIG_PREFIX + ":X509SerialNumber");
        // The serial number goes in as a decimal string.
        sNElem.appendChild(doc.createTextNode(cert.getSerialNumber().toString()));
        issuSerElem.appendChild(sNElem);

        // SignaturePolicyIdentifier
        sigPolId = doc.createElement(ETSI_PREFIX + ":SignaturePolicyIdentifier");
        sigProps.appendChild(sigPolId);
        
        sigPolId.appendChild(doc.createElement(ETSI_PREFIX + ":SignaturePolicyImplied"));
        
        // SignedDataObjectProperties
        dataObjProps = doc.createElement(ETSI_PREFIX + ":SignedDataObjectProperties");
        // Appended to SignedProperties as a sibling following SignedSignatureProperties.
        qualProps.getFirstChild().appendChild(dataObjProps);
        
        if (null != mimeTypes)
            for (int i=0; i<mimeTypes.length; i++)
            {
                Element dataObjFormat = doc.createElement(ETSI_PREFIX + ":DataObjectFormat");
                // The array index picks the reference number. For mimeTypes {"text/html",
                // "application/pdf"}, the ObjectReferences are #reference-1-1 and #reference-1-2.
                // A null array leaves SignedDataObjectProperties empty.
                dataObjFormat.setAttribute("ObjectReference", "#reference-1-"+(i+1));
                dataObjProps.appendChild(dataObjFormat);
                Element mimeType = doc.createElement(ETSI_PREFIX + ":MimeType");
                mimeType.appendChild(doc.createTextNode(mimeTypes[i]));
                dataObjFormat.appendChild(mimeType);
        
            }
        
        // Create separate document for correct namespace declaration output
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Utils.serializeElement(qualProps, baos);
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        qualProps = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(baos.toByteArray())).getDocumentElement();
        // The etsi declaration stays on the reparsed root; only xmlns:dsig is removed.
        qualProps.removeAttribute("xmlns:dsig");
        return qualProps;
    }

    /**
     * Signs insureeEnvelope and returns the signer's document containing the new Signature.
     * sigValId becomes the XAdES Target, sigValRefId the Id of the node-set reference, and
     * sigProRefId the Id of the Object holding the qualifying properties. Any exception is printed
     * and rethrown wrapped in ClientException.
     */
    public static Document generateNotificationSignature(
            Document insureeEnvelope, String sigValId, String sigValRefId, String sigProRefId,
            String signingTime, Transform[] transforms, String path, int posInNodeSet,
            X509Certificate x509Cert, List manifestElems, String manifestId
            )
    throws ClientException
    {
        try
        {
            // serialize & reparse the envelope into a namespace aware document
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            Utils.serializeDocument(insureeEnvelope, baos);
            // A namespace-aware copy is needed so that prefixed XPath and canonicalization resolve
            // namespaces.
            insureeEnvelope = Utils.readDocFromIsNS(new ByteArrayInputStream(baos.toByteArray()));

            // The Position tells the signer where the Signature element goes; path is resolved
            // with prefix b bound to B_NS.
            Position pos = new Position(path, "b "+B_NS, posInNodeSet);
            Signer signer = new Signer(insureeEnvelope, new URI("file:dummy"), pos);
            SignerSignature signature = signer.getSignature();
            SignerSignedInfo signedInfo = signature.getSignerSignedInfo();
            signedInfo.setCanonicalizationAlgorithm(new CanonicalizationAlgorithmImplCanonicalXML());
            SignatureAlgorithmImplRSA sigAlg = new SignatureAlgorithmImplRSA();           

            // setup the signer key loaded from the classpath
            sigAlg.setSignerKey(loadPrivateKey()); 
            signedInfo.setSignatureAlgorithm(sigAlg);

            // create a first reference
            SignerReference signedNodeSetRef = signedInfo.createReference();
            signedNodeSetRef.setId(sigValRefId);
            // An empty URI selects the whole document; the transforms, inserted at indices 0..n-1,
            // keep their array order and narrow what is digested.
            signedNodeSetRef.setURI(new URI("")); // same document
            
            // One SHA-1 digest algorithm instance is shared by every reference created below.
            DigestAlgorithmImplSHA1 digestAlg = new DigestAlgorithmImplSHA1();
            signedNodeSetRef.setDigestAlgorithm(digestAlg); // SHA-1
            if (transforms != null)
                for (int i=0; i<transforms.length; i++)
                    signedNodeSetRef.insertTransformAt(transforms[i], i);
            signedInfo.addReference(signedNodeSetRef);

            // create the key provider
            X509Data someX509 = new X509Data();
            someX509.insertHintAt(x509Cert,0);
            KeyManagerImpl keyManager = new KeyManagerImpl(signer.toDocument());
            KeyProviderImplX509Data x509KeyProvider = new KeyProviderImplX509Data(signer.toDocument());
            x509KeyProvider.insertX509DataAt(someX509, 0);
            keyManager.addKeyProvider(x509KeyProvider);
            signer.getSignature().setKeyManager(keyManager);
            
            SignerReference newSignedNodeSetRef;
            // The manifest part is added only for a non-empty list. Its digest is taken from the
            // canonical bytes of getManifestHash through setExplicitData, while the Object carries
            // the element from getManifest.
            if (null != manifestElems && manifestElems.size() > 0)
            {
                iaik.ixsil.core.Object objectQualPro = signature.createObject(getManifest(signer.toDocument(), manifestElems));
                signer.getSignature().addObject(objectQualPro);
    
                newSignedNodeSetRef = signedInfo.createReference();
                newSignedNodeSetRef.setType(new URI(DSIG_NS + "Manifest"));
                // The manifest's own Id is fixed to dsig-manifest-1-1 in getManifest; this URI
                // points at it only when manifestId has that value.
                newSignedNodeSetRef.setURI(new URI("#" + manifestId)); // same document
                newSignedNodeSetRef.setDigestAlgorithm(digestAlg);
                newSignedNodeSetRef.setExplicitData(getManifestHash(signer.toDocument(), manifestElems), true) ;
                signedInfo.addReference(newSignedNodeSetRef);
            }

            // create list Mime-Types here
            Vector mTypes = new Vector();
            mTypes.add("text/html");
            if (null != manifestElems && manifestElems.size() > 0)
            {
                for (int i=0; i<manifestElems.size(); i++)
                    mTypes.add(((ManifestElement)manifestElems.get(i)).getMimeType());
            }
            
            String[] mimeTypesArray = new String[mTypes.size()];
            mTypes.copyInto(mimeTypesArray);
            iaik.ixsil.core.Object myObj =
                signature.createObject(createXAdES(signingTime, sigValId, sigValRefId, x509Cert, 
                    signer.toDocument(), mimeTypesArray));
            // This Id is the anchor that the XPointer in the SignedProperties reference looks up.
            myObj.setId(sigProRefId);
            signer.getSignature().addObject(myObj);

            newSignedNodeSetRef = signedInfo.createReference();
            newSignedNodeSetRef.setType(new URI(ETSI_NS + "SignedProperties"));
            // The URI binds the etsi prefix through the xmlns() scheme, with %23 encoding '#' and
            // %20 a space. It then selects, by id(), the Object's QualifyingProperties and then
            // its SignedProperties child.
            newSignedNodeSetRef.setURI(new URI(
                "#xmlns(etsi=http://uri.etsi.org/01903/v1.1.1%23)%20xpointer" +
                    "(id('" + sigProRefId + "')/child::etsi:QualifyingProperties/child::etsi:SignedProperties)"));
            newSignedNodeSetRef.setDigestAlgorithm(digestAlg);
            signedInfo.addReference(newSignedNodeSetRef);

            // Signing happens only after all references and objects are attached, since the
            // references point into those objects.
            signer.getSignature().sign();
            return signer.toDocument();
        }
        catch (Exception e)
        {
            e.printStackTrace();        
            throw new ClientException(e);
        }
    }

    /**
     * Reads a DER-encoded RSA private key from the classpath resource resources/privkey.der.
     * getResourceAsStream yields null when the resource is absent.
     */
    private static RSAPrivateKey loadPrivateKey() throws Exception {
        InputStream is = Reconstruction.class.getClassLoader().getResourceAsStream("resources/privkey.der");
        return new RSAPrivateKey(is);
    }
}
