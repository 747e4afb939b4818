package tlcl.incorporacion.util.regexp;

import java.util.Vector;

import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.PatternMatcher;
import org.apache.oro.text.regex.PatternMatcherInput;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;

/*
 * Expresiones regulares Perl5 basadas en Apache Jakarta ORO.
 */
public class TLCLSvRegExpPerl5 
{

	private Pattern patron;
	/**
	 * The matcher keeps the last match between calls, so one instance serves one caller at a time.
	 */
	private PatternMatcher matcher;

	/*
	 * Opciones de compilacion del patron; se pueden combinar con un OR
	 * de bits en el argumento opciones del constructor.
	 */

	/** Comparacion sin distinguir mayusculas y minusculas */
	public static final int CASE_INSENSITIVE_MASK = 0x00000001;
	
	/** Opciones de compilacion por defecto */
	public static final int DEFAULT_MASK          = 0x00000000;

	/** Permite espacios en blanco y comentarios en el patron */ 
	public static final int EXTENDED_MASK         = 0x00000020;

	/** Los caracteres '^' y '$' casan tambien al principio y al final de cada linea */
	public static final int MULTILINE_MASK        = 0x00000008;

	/** El patron compilado es de solo lectura */
	public static final int READ_ONLY_MASK        = 0x00008000;

	/** Los caracteres '^' y '$' casan solo al principio y al final de la entrada */
	public static final int SINGLELINE_MASK       = 0x00000010;
	

	/**
	 * Constructor que especifica el patron y las opciones
	 * @param strPatron el patron para los metodos matchs y constains
	 * @param opciones CASE_INSENSITIVE_MASK,DEFAULT_MASK,EXTENDED_MASK,MULTILINE_MASK,READ_ONLY_MASK,SINGLELINE_MASK
	 * @throws MalformedPatternException si el patrón no es correcto.
	 */
	public TLCLSvRegExpPerl5(String strPatron, int opciones) throws MalformedPatternException
	{
		Perl5Compiler compiler = new Perl5Compiler();
		this.patron = compiler.compile(strPatron,opciones);
		this.matcher = new Perl5Matcher();
	}
	/**
	 * Constructor que especifica el patron y las opciones por defecto (DEFAULT_MASK)
	 * @param strPatron el patron para los metodos matchs y constains
	 * @throws MalformedPatternException si el patrón no es correcto.
	 */
	public TLCLSvRegExpPerl5(String strPatron) throws MalformedPatternException
	{
		Perl5Compiler compiler = new Perl5Compiler();
		this.patron = compiler.compile(strPatron);
		this.matcher = new Perl5Matcher();
	}


	/**
	 * True only when the whole text matches the pattern, not just a part of it.
	 */
	public boolean matchs(String texto)
	{
		PatternMatcherInput input= new PatternMatcherInput(texto);
		return this.matcher.matches(input,this.patron);
	}

	/**
	 * Returns every non-overlapping match in order of appearance, or null (not an empty array)
	 * when nothing matches.
	 */
	public String[] constains(String texto)
	{
		PatternMatcherInput input = new PatternMatcherInput(texto);
		Vector resultado = new Vector();
		// Each contains() call on the same input resumes after the previous match, which is what
		// ends the loop.
		while (this.matcher.contains(input,this.patron))
		{
		  	resultado.add(this.matcher.getMatch().group(0));
		  	
		}
		return  ((resultado.size()>0)? (String [])resultado.toArray(new String[resultado.size()]): null);
	}

}
