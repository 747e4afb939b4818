package tlcl.servicios.ordenes.incorporacion.estructura;

import java.util.Hashtable;
import java.util.Vector;

import tlcl.incorporacion.cfg.lectura.TLCLOnCfgItemsLectura;
import tlcl.incorporacion.cfg.lectura.TLCLOnCfgSecuenciaLectura;

/**
 * Fichero logico de una incorporacion: la lista de secciones (cabecera, detalle, pie) en el orden
 * leido, cada seccion con sus registros y cada registro con sus campos. Cada campo guarda el valor
 * leido y el estado y mensaje de error que le dejaron los validadores (en modo asistente los campos
 * erroneos no paran la lectura: quedan marcados con estado "1" y el codigo y texto del error).
 */
public class TLCLOnFicheroLogico
{
	public static final String CABECERA = "cabecera";
	public static final String DETALLE = "detalle";
	public static final String PIE = "pie";

	private Vector secciones = new Vector();
	private Seccion seccionActual = null;
	/** Ultimo campo anadido de cada item leido: TLCLOnCfgItemsLectura -> Campo */
	private Hashtable ultimosCampos = new Hashtable();

	public void crearCabecera()
	{
		crearSeccion(CABECERA);
	}

	public void crearDetalle()
	{
		crearSeccion(DETALLE);
	}

	public void crearPie()
	{
		crearSeccion(PIE);
	}

	private void crearSeccion(String tipo)
	{
		seccionActual = new Seccion(tipo);
		secciones.add(seccionActual);
	}

	/**
	 * Abre un registro para la aparicion en curso de la secuencia en la seccion actual; si el
	 * ultimo registro de la seccion ya es de esa misma aparicion, lo deja como registro actual.
	 */
	public void crearRegistro(TLCLOnCfgSecuenciaLectura secuencia)
	{
		Registro ultimo = seccionActual.getUltimoRegistro();
		if (ultimo != null && ultimo.idSecuencia.equals(secuencia.getId())
			&& ultimo.aparicion == secuencia.getNumVecesProcesada())
			return;
		seccionActual.registros.add(new Registro(secuencia.getId(), secuencia.getNumVecesProcesada()));
	}

	/**
	 * Anade al registro actual el campo leido. Si se da el contexto de la secuencia y este tiene
	 * una entrada para el campo, el campo toma en el fichero logico el nombre que indica esa entrada.
	 */
	public void crearCampo(TLCLOnCfgItemsLectura itemLectura, Hashtable contexto)
	{
		String nombre = itemLectura.getIdCampo();
		if (contexto != null && contexto.get(nombre) != null)
			nombre = (String) contexto.get(nombre);
		Campo campo = new Campo(nombre, itemLectura.getValorLeido(), itemLectura.getEstado(), itemLectura.getMsgError());
		seccionActual.getUltimoRegistro().campos.add(campo);
		ultimosCampos.put(itemLectura, campo);
	}

	/**
	 * Copia al ultimo campo anadido del item el estado y mensaje de error que el item tiene ahora:
	 * los de una comprobacion (contador u operacion) que falla despues de entregado el campo.
	 */
	public void marcarCampo(TLCLOnCfgItemsLectura itemLectura)
	{
		Campo campo = (Campo) ultimosCampos.get(itemLectura);
		if (campo != null)
		{
			campo.estado = itemLectura.getEstado();
			campo.msgError = itemLectura.getMsgError();
		}
	}

	public Vector getSecciones()
	{
		return secciones;
	}

	/** @return los campos con estado "1" (erroneos), en el orden leido */
	public Vector getCamposErroneos()
	{
		Vector erroneos = new Vector();
		for (int i = 0; i < secciones.size(); i++)
		{
			Vector registros = ((Seccion) secciones.get(i)).registros;
			for (int j = 0; j < registros.size(); j++)
			{
				Vector campos = ((Registro) registros.get(j)).campos;
				for (int k = 0; k < campos.size(); k++)
					if ("1".equals(((Campo) campos.get(k)).getEstado()))
						erroneos.add(campos.get(k));
			}
		}
		return erroneos;
	}

	/** Seccion del fichero logico: su tipo y sus registros. */
	public static class Seccion
	{
		private String tipo;
		private Vector registros = new Vector();

		Seccion(String tipo)
		{
			this.tipo = tipo;
		}

		public String getTipo()
		{
			return tipo;
		}

		public Vector getRegistros()
		{
			return registros;
		}

		Registro getUltimoRegistro()
		{
			return registros.isEmpty() ? null : (Registro) registros.lastElement();
		}
	}

	/** Registro: la secuencia de la que se leyo y sus campos. */
	public static class Registro
	{
		private String idSecuencia;
		private long aparicion;
		private Vector campos = new Vector();

		Registro(String idSecuencia, long aparicion)
		{
			this.idSecuencia = idSecuencia;
			this.aparicion = aparicion;
		}

		public String getIdSecuencia()
		{
			return idSecuencia;
		}

		public Vector getCampos()
		{
			return campos;
		}

		/** @return el primer campo de nombre dado, o null */
		public Campo getCampo(String nombre)
		{
			for (int i = 0; i < campos.size(); i++)
				if (((Campo) campos.get(i)).getNombre().equals(nombre))
					return (Campo) campos.get(i);
			return null;
		}
	}

	/** Campo: nombre, valor leido, estado ("0" correcto, "1" erroneo) y mensaje de error. */
	public static class Campo
	{
		private String nombre;
		private String valor;
		private String estado;
		private String msgError;

		Campo(String nombre, String valor, String estado, String msgError)
		{
			this.nombre = nombre;
			this.valor = valor;
			this.estado = estado;
			this.msgError = msgError;
		}

		public String getNombre()
		{
			return nombre;
		}

		public String getValor()
		{
			return valor;
		}

		public String getEstado()
		{
			return estado;
		}

		public String getMsgError()
		{
			return msgError;
		}

		public String toString()
		{
			return nombre + "=" + valor + ("1".equals(estado) ? " [" + msgError + "]" : "");
		}
	}
}
