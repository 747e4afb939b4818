/*
 * Signs a file with a secret key and encrypts it for a public key as one OpenPGP message, using
 * the BouncyCastle lightweight API. firmarYEncriptar gets both keys from the two readers below,
 * then nests streams: the encrypted stream wraps a ZIP-compressed stream. That stream receives a
 * one-pass signature header, the literal data packet and then the signature. Each block of file
 * bytes goes both to the literal stream and to the signature generator, so the signature covers
 * exactly what is written. The streams are closed innermost first, and any failure is traced and
 * rethrown through tipificarExcepcion.
 */
package tlcl.utilidades;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.Date;
import java.util.Iterator;

import org.bouncycastle.bcpg.HashAlgorithmTags;
import org.bouncycastle.bcpg.SymmetricKeyAlgorithmTags;
import org.bouncycastle.openpgp.PGPCompressedData;
import org.bouncycastle.openpgp.PGPCompressedDataGenerator;
import org.bouncycastle.openpgp.PGPEncryptedDataGenerator;
import org.bouncycastle.openpgp.PGPException;
import org.bouncycastle.openpgp.PGPLiteralData;
import org.bouncycastle.openpgp.PGPLiteralDataGenerator;
import org.bouncycastle.openpgp.PGPPrivateKey;
import org.bouncycastle.openpgp.PGPPublicKey;
import org.bouncycastle.openpgp.PGPPublicKeyRing;
import org.bouncycastle.openpgp.PGPPublicKeyRingCollection;
import org.bouncycastle.openpgp.PGPSecretKey;
import org.bouncycastle.openpgp.PGPSecretKeyRing;
import org.bouncycastle.openpgp.PGPSecretKeyRingCollection;
import org.bouncycastle.openpgp.PGPSignature;
import org.bouncycastle.openpgp.PGPSignatureGenerator;
import org.bouncycastle.openpgp.PGPUtil;
import org.bouncycastle.openpgp.operator.bc.BcKeyFingerprintCalculator;
import org.bouncycastle.openpgp.operator.bc.BcPBESecretKeyDecryptorBuilder;
import org.bouncycastle.openpgp.operator.bc.BcPGPContentSignerBuilder;
import org.bouncycastle.openpgp.operator.bc.BcPGPDataEncryptorBuilder;
import org.bouncycastle.openpgp.operator.bc.BcPGPDigestCalculatorProvider;
import org.bouncycastle.openpgp.operator.bc.BcPublicKeyKeyEncryptionMethodGenerator;

import com.grupobbva.ii.sf.base.BbvaARQException;

/**
 * Firma y encriptación OpenPGP de ficheros (BouncyCastle): el fichero se firma
 * con la clave privada del banco y se encripta para la clave pública del cliente.
 */
public class TLCLGnEncriptacionPGP
{
	/**
	 * Size of the read buffer; the same size is given to open() for the encrypted and literal
	 * streams, which lets them write the data in chunks instead of needing its total length
	 * beforehand.
	 */
	private static final int TAM_BUFFER = 8192;

	/**
	 * Escribe en ficheroSalida el mensaje OpenPGP (binario) de ficheroEntrada
	 * firmado con la primera clave de firma del anillo secreto de ficheroClavePrivada
	 * (protegida con password) y encriptado (AES-256, con paquete de integridad)
	 * para la primera clave de encriptación del anillo público de ficheroClavePublica.
	 * Los ficheros de claves pueden estar en binario o en ASCII armor.
	 */
	public static void firmarYEncriptar(String ficheroEntrada, String ficheroSalida, String ficheroClavePrivada,
		String ficheroClavePublica, String password) throws BbvaARQException
	{
		TLCLTrace.trace(32, "TLCLGnEncriptacionPGP", "firmarYEncriptar()", ficheroEntrada + " -> " + ficheroSalida, null);
		try
		{
			PGPSecretKey claveFirma = leerClaveFirma(ficheroClavePrivada);
			// A wrong password makes extractPrivateKey throw a PGPException, which ends in the
			// catch below like any other failure.
			PGPPrivateKey clavePrivada = claveFirma.extractPrivateKey(
				new BcPBESecretKeyDecryptorBuilder(new BcPGPDigestCalculatorProvider()).build(password.toCharArray()));
			// Only the first encryption-capable key found is used, so a key file with several
			// recipients still yields a message only that one key can open.
			PGPPublicKey claveEncriptacion = leerClaveEncriptacion(ficheroClavePublica);

			// A new SecureRandom produces the session key, and the integrity packet lets the
			// receiver detect altered ciphertext.
			PGPEncryptedDataGenerator generadorEncriptado = new PGPEncryptedDataGenerator(
				new BcPGPDataEncryptorBuilder(SymmetricKeyAlgorithmTags.AES_256).setWithIntegrityPacket(true).setSecureRandom(new SecureRandom()));
			generadorEncriptado.addMethod(new BcPublicKeyKeyEncryptionMethodGenerator(claveEncriptacion));

			File entrada = new File(ficheroEntrada);
			// Opened before the inner try so the finally always closes the file; after a failure
			// midway, a partly written output file stays on disk.
			OutputStream salida = new BufferedOutputStream(new FileOutputStream(ficheroSalida));
			try
			{
				OutputStream encriptado = generadorEncriptado.open(salida, new byte[TAM_BUFFER]);
				PGPCompressedDataGenerator generadorComprimido = new PGPCompressedDataGenerator(PGPCompressedData.ZIP);
				OutputStream comprimido = generadorComprimido.open(encriptado);

				PGPSignatureGenerator generadorFirma = new PGPSignatureGenerator(
					new BcPGPContentSignerBuilder(claveFirma.getPublicKey().getAlgorithm(), HashAlgorithmTags.SHA256));
				// BINARY_DOCUMENT signs the raw bytes as read, with no line-ending normalisation.
				generadorFirma.init(PGPSignature.BINARY_DOCUMENT, clavePrivada);
				// The one-pass header must precede the literal data so a reader can verify while
				// streaming; false marks it as not nested in another signature.
				generadorFirma.generateOnePassVersion(false).encode(comprimido);

				PGPLiteralDataGenerator generadorLiteral = new PGPLiteralDataGenerator();
				// The input file's name and modification time are stored in the literal packet.
				OutputStream literal = generadorLiteral.open(comprimido, PGPLiteralData.BINARY, entrada.getName(),
					new Date(entrada.lastModified()), new byte[TAM_BUFFER]);
				InputStream in = new BufferedInputStream(new FileInputStream(entrada));
				try
				{
					byte[] buffer = new byte[TAM_BUFFER];
					int leidos;
					// read returns -1 at end of file, which stops the loop.
					while ((leidos = in.read(buffer)) > 0)
					{
						literal.write(buffer, 0, leidos);
						generadorFirma.update(buffer, 0, leidos);
					}
				}
				finally
				{
					in.close();
				}
				// Order matters: closing the literal stream ends that packet, the signature is
				// then appended after the data as the one-pass header announced, and only then are
				// the compressed and encrypted layers finished. Closing them earlier would leave
				// the signature outside the message.
				generadorLiteral.close();
				generadorFirma.generate().encode(comprimido);
				generadorComprimido.close();
				generadorEncriptado.close();
			}
			finally
			{
				salida.close();
			}
		}
		catch (Exception e)
		{
			TLCLTrace.trace(8, "TLCLGnEncriptacionPGP", "firmarYEncriptar()", e.toString(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/** La primera clave de firma del anillo secreto del fichero. */
	private static PGPSecretKey leerClaveFirma(String fichero) throws Exception
	{
		InputStream in = new BufferedInputStream(new FileInputStream(fichero));
		try
		{
			// getDecoderStream detects ASCII armor and strips it, so both key file formats read
			// the same.
			PGPSecretKeyRingCollection anillos = new PGPSecretKeyRingCollection(PGPUtil.getDecoderStream(in), new BcKeyFingerprintCalculator());
			// Rings and their keys, subkeys included, are scanned in file order; the finally still
			// closes the stream when a key is returned from inside the loop.
			for (Iterator i = anillos.getKeyRings(); i.hasNext();)
			{
				for (Iterator j = ((PGPSecretKeyRing) i.next()).getSecretKeys(); j.hasNext();)
				{
					PGPSecretKey clave = (PGPSecretKey) j.next();
					if (clave.isSigningKey())
						return clave;
				}
			}
		}
		finally
		{
			in.close();
		}
		// Reached only when no key in any ring can sign; thrown after the stream is closed and
		// caught by the caller's catch.
		throw new PGPException("No hay clave de firma en " + fichero);
	}

	/** La primera clave de encriptación del anillo público del fichero. */
	private static PGPPublicKey leerClaveEncriptacion(String fichero) throws Exception
	{
		InputStream in = new BufferedInputStream(new FileInputStream(fichero));
		try
		{
			// Same scan as leerClaveFirma, but over public rings and keys that can encrypt.
			PGPPublicKeyRingCollection anillos = new PGPPublicKeyRingCollection(PGPUtil.getDecoderStream(in), new BcKeyFingerprintCalculator());
			for (Iterator i = anillos.getKeyRings(); i.hasNext();)
			{
				for (Iterator j = ((PGPPublicKeyRing) i.next()).getPublicKeys(); j.hasNext();)
				{
					PGPPublicKey clave = (PGPPublicKey) j.next();
					if (clave.isEncryptionKey())
						return clave;
				}
			}
		}
		finally
		{
			in.close();
		}
		// Reached only when no public key can encrypt.
		throw new PGPException("No hay clave de encriptaci\u00f3n en " + fichero);
	}
}
