package tlcl.utilidades;

import java.awt.event.ActionEvent;

/**
 * Timer thread: after retraso seconds it dispatches action event 2000 to pantalla, unless fin is
 * set first.
 */
public class TLCLGnRetardo extends java.lang.Thread
{
private java.awt.Container pantalla=null;
private int retraso=0;
public volatile boolean fin=false;

/**
 * Constructor inicial con retraso inicial de 0.
 */
public TLCLGnRetardo()
{
}

/**
 * Constructor que fija el retraso del thread.
 * @param retardo retardo en segundos.
 */
public TLCLGnRetardo(int retardo)
{
retraso=retardo;
}

/**
 * Constructor que fija el retraso del thread.
 * @param retardo retardo en segundos.
 * @param pant Contenedor que recibirá el evento.
 */
public TLCLGnRetardo(int retardo, java.awt.Container pant)
{
retraso=retardo;
pantalla=pant;
}

public TLCLGnRetardo(java.lang.Runnable target)
{
super(target);
}

public TLCLGnRetardo(java.lang.Runnable target, java.lang.String name)
{
super(target, name);
}

public TLCLGnRetardo(java.lang.String name)
{
super(name);
}

public TLCLGnRetardo(java.lang.ThreadGroup group, java.lang.Runnable target)
{
super(group, target);
}

public TLCLGnRetardo(java.lang.ThreadGroup group, java.lang.Runnable target, java.lang.String name)
{
super(group, target, name);
}

public TLCLGnRetardo(java.lang.ThreadGroup group, java.lang.String name)
{
super(group, name);
}

/**
 * Método de ejecución del thread.
 * El thread temporizado genera un evento de acción 2000 sobre el contenedor 
 * establecido en el constructor, informando del fin de temporización,
 * salvo que se active antes el fin de retardo.
 */
public void run()
{
		// Any exception, including an interrupt or a null pantalla from constructors that don't
		// set it, ends the thread silently.
		try
		{
			// Sleeps in 1 ms steps so setting fin ends the wait within about a millisecond. Total
			// time can exceed retraso seconds, since each sleep lasts at least 1 ms.
			for(int i=0;(i<(retraso*1000))&&(fin==false);i++)
			{
				sleep(1);
			}

			if(fin == false)
			{
				ActionEvent evento = new ActionEvent(this,2000,"");
				pantalla.dispatchEvent(evento);
			}
		}
		catch (Exception e)
		{
		}
}
}
