/*
 * Generates an RSA OpenPGP key pair into two binary key-ring files, and turns a signed, encrypted
 * and compressed message back into its plain bytes while checking the signature and the integrity
 * packet. crear passes the generated pair to a key-ring generator and writes the secret ring,
 * locked with the password, and then the public ring. descifrar expects this exact packet nesting,
 * casting at each step: encrypted data list, compressed data, one-pass signature list, literal
 * data, signature list. Any other layout fails with a ClassCastException. main chooses between the
 * two by the first argument and the argument count, and both paths do whole-file I/O through leer
 * and escribir.
 */
package tlcl.pruebas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Date;

import org.bouncycastle.bcpg.HashAlgorithmTags;
import org.bouncycastle.bcpg.SymmetricKeyAlgorithmTags;
import org.bouncycastle.crypto.generators.RSAKeyPairGenerator;
import org.bouncycastle.crypto.params.RSAKeyGenerationParameters;
import org.bouncycastle.openpgp.PGPCompressedData;
import org.bouncycastle.openpgp.PGPEncryptedDataList;
import org.bouncycastle.openpgp.PGPKeyRingGenerator;
import org.bouncycastle.openpgp.PGPLiteralData;
import org.bouncycastle.openpgp.PGPOnePassSignature;
import org.bouncycastle.openpgp.PGPOnePassSignatureList;
import org.bouncycastle.openpgp.PGPPublicKey;
import org.bouncycastle.openpgp.PGPPublicKeyEncryptedData;
import org.bouncycastle.openpgp.PGPPublicKeyRing;
import org.bouncycastle.openpgp.PGPSecretKeyRing;
import org.bouncycastle.openpgp.PGPSignature;
import org.bouncycastle.openpgp.PGPSignatureList;
import org.bouncycastle.openpgp.PGPUtil;
import org.bouncycastle.openpgp.bc.BcPGPObjectFactory;
import org.bouncycastle.openpgp.operator.PGPDigestCalculator;
import org.bouncycastle.openpgp.operator.bc.BcKeyFingerprintCalculator;
import org.bouncycastle.openpgp.operator.bc.BcPBESecretKeyDecryptorBuilder;
import org.bouncycastle.openpgp.operator.bc.BcPBESecretKeyEncryptorBuilder;
import org.bouncycastle.openpgp.operator.bc.BcPGPContentSignerBuilder;
import org.bouncycastle.openpgp.operator.bc.BcPGPContentVerifierBuilderProvider;
import org.bouncycastle.openpgp.operator.bc.BcPGPDigestCalculatorProvider;
import org.bouncycastle.openpgp.operator.bc.BcPGPKeyPair;
import org.bouncycastle.openpgp.operator.bc.BcPublicKeyDataDecryptorFactory;

/**
 * Claves OpenPGP para las pruebas y para probar a mano (BouncyCastle): un par de claves RSA
 * (anillo secreto protegido con contraseña y anillo público, en binario), y la lectura de un
 * mensaje firmado y encriptado: lo desencripta con la clave privada y comprueba la firma con
 * la clave pública de quien firma. Desde la línea de órdenes:
 * <pre>
 *   ClavesPGP claves &lt;fichero secreto&gt; &lt;fichero público&gt; &lt;identidad&gt; &lt;contraseña&gt;
 *   ClavesPGP descifrar &lt;mensaje .pgp&gt; &lt;secreto del destinatario&gt; &lt;contraseña&gt; &lt;público de quien firma&gt; &lt;salida&gt;
 * </pre>
 */
public class ClavesPGP
{
	/** Escribe un par de claves RSA nuevo (los directorios se crean si faltan). */
	public static void crear(File secreto, File publico, String identidad, String password, int bits) throws Exception
	{
		RSAKeyPairGenerator generador = new RSAKeyPairGenerator();
		// The public exponent is 0x10001 (65537), and 12 is the certainty used in the prime tests;
		// the key size comes from the caller, and main passes 2048.
		generador.init(new RSAKeyGenerationParameters(BigInteger.valueOf(0x10001), new SecureRandom(), bits, 12));
		// RSA_GENERAL marks the one key for both signing and encryption, so the same master key
		// certifies the identity and can later receive messages.
		BcPGPKeyPair par = new BcPGPKeyPair(PGPPublicKey.RSA_GENERAL, generador.generateKeyPair(), new Date());
		// The SHA-1 calculator serves twice: as the ring checksum and inside the AES-256 encryptor
		// that derives the secret-key protection from the password.
		PGPDigestCalculator sha1 = new BcPGPDigestCalculatorProvider().get(HashAlgorithmTags.SHA1);
		// The identity gets a positive self-certification signed with SHA-256; the two nulls add
		// no hashed or unhashed subpackets.
		PGPKeyRingGenerator anillos = new PGPKeyRingGenerator(PGPSignature.POSITIVE_CERTIFICATION, par, identidad, sha1, null, null,
			new BcPGPContentSignerBuilder(PGPPublicKey.RSA_GENERAL, HashAlgorithmTags.SHA256),
			new BcPBESecretKeyEncryptorBuilder(SymmetricKeyAlgorithmTags.AES_256, sha1).build(password.toCharArray()));
		// getEncoded writes binary rings, not ASCII armour, which is the form descifrar reads
		// back.
		escribir(secreto, anillos.generateSecretKeyRing().getEncoded());
		escribir(publico, anillos.generatePublicKeyRing().getEncoded());
	}

	/** El contenido del mensaje, si la firma es de la clave pública dada. */
	public static byte[] descifrar(byte[] mensaje, File secreto, String password, File publicoFirmante) throws Exception
	{
		PGPSecretKeyRing anilloSecreto = new PGPSecretKeyRing(leer(secreto), new BcKeyFingerprintCalculator());
		// getPublicKey returns the ring's master key, so the signature is checked only against
		// that key and not against any subkey.
		PGPPublicKey firmante = new PGPPublicKeyRing(leer(publicoFirmante), new BcKeyFingerprintCalculator()).getPublicKey();
		// The decoder stream accepts either an armoured or a binary message, but the first object
		// must be the encrypted data list.
		PGPEncryptedDataList lista = (PGPEncryptedDataList) new BcPGPObjectFactory(PGPUtil.getDecoderStream(new ByteArrayInputStream(mensaje))).nextObject();
		// Only the first encryption entry is tried, and its key ID must name a key in the given
		// secret ring.
		PGPPublicKeyEncryptedData encriptado = (PGPPublicKeyEncryptedData) lista.get(0);
		// A wrong password makes extracting the private key throw before any data is decrypted.
		InputStream claro = encriptado.getDataStream(new BcPublicKeyDataDecryptorFactory(anilloSecreto.getSecretKey(encriptado.getKeyID())
			.extractPrivateKey(new BcPBESecretKeyDecryptorBuilder(new BcPGPDigestCalculatorProvider()).build(password.toCharArray()))));
		BcPGPObjectFactory objetos = new BcPGPObjectFactory(((PGPCompressedData) new BcPGPObjectFactory(claro).nextObject()).getDataStream());
		PGPOnePassSignature firma = ((PGPOnePassSignatureList) objetos.nextObject()).get(0);
		firma.init(new BcPGPContentVerifierBuilderProvider(), firmante);
		ByteArrayOutputStream datos = new ByteArrayOutputStream();
		((PGPLiteralData) objetos.nextObject()).getInputStream().transferTo(datos);
		firma.update(datos.toByteArray());
		// The trailing signature list can be read only after the literal data has been consumed,
		// so this order of reads is required.
		PGPSignatureList firmas = (PGPSignatureList) objetos.nextObject();
		// Both checks run only after all decrypted data has been read; either failing discards the
		// content and throws.
		if (!firma.verify(firmas.get(0)) || !encriptado.verify())
			throw new Exception("La firma o la integridad del mensaje no es válida");
		return datos.toByteArray();
	}

	private static byte[] leer(File fichero) throws Exception
	{
		return Files.readAllBytes(fichero.toPath());
	}

	private static void escribir(File fichero, byte[] datos) throws Exception
	{
		// getAbsoluteFile ensures a bare file name still has a parent directory to create.
		fichero.getAbsoluteFile().getParentFile().mkdirs();
		OutputStream out = new FileOutputStream(fichero);
		out.write(datos);
		out.close();
	}

	public static void main(String[] args) throws Exception
	{
		// The counts include the subcommand, so "claves" takes four values and "descifrar" takes
		// five.
		if (args.length == 5 && args[0].equals("claves"))
		{
			crear(new File(args[1]), new File(args[2]), args[3], args[4], 2048);
		}
		else if (args.length == 6 && args[0].equals("descifrar"))
		{
			escribir(new File(args[5]), descifrar(leer(new File(args[1])), new File(args[2]), args[3], new File(args[4])));
		}
		else
		{
			System.err.println("ClavesPGP claves <secreto> <publico> <identidad> <contraseña>\n"
				+ "ClavesPGP descifrar <mensaje.pgp> <secreto del destinatario> <contraseña> <publico de quien firma> <salida>");
			// Wrong usage ends with exit status 1 after printing both forms.
			System.exit(1);
		}
	}
}
