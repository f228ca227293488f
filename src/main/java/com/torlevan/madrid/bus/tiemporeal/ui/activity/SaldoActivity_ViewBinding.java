/*
 * Butter Knife binding for SaldoActivity. The constructor looks up the saldo panel and four text
 * views under a root view and stores them in the activity's fields, after the parent binding has
 * done its own work. unbind nulls those same fields before delegating, and it may run only once.
 */
package com.torlevan.madrid.bus.tiemporeal.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torlevan.madrid.bus.tiemporeal.R;

public class SaldoActivity_ViewBinding extends ChildActivity_ViewBinding {
  private SaldoActivity target;

  @UiThread
  public SaldoActivity_ViewBinding(SaldoActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaldoActivity_ViewBinding(SaldoActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws when the id is absent, and the message names the field that failed.
    target.saldoView = Utils.findRequiredView(source, R.id.saldo, "field 'saldoView'");
    target.numeroView = Utils.findRequiredViewAsType(source, R.id.numero, "field 'numeroView'", TextView.class);
    target.tipoView = Utils.findRequiredViewAsType(source, R.id.tipo, "field 'tipoView'", TextView.class);
    target.recargaView = Utils.findRequiredViewAsType(source, R.id.recarga, "field 'recargaView'", TextView.class);
    target.validezView = Utils.findRequiredViewAsType(source, R.id.validez, "field 'validezView'", TextView.class);
  }

  @Override
  public void unbind() {
    SaldoActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saldoView = null;
    target.numeroView = null;
    target.tipoView = null;
    target.recargaView = null;
    target.validezView = null;

    super.unbind();
  }
}
