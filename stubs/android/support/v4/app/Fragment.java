// Stand-in for the support library's Fragment with its shrunk member names. The framework
// Fragment does the work: each framework callback reaches the short-named method that the app
// overrides, and that method's super call reaches the framework's own behaviour.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.a.f;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        a(savedInstanceState);
    }

    /** onCreate. */
    public void a(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** onCreateView. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        d(savedInstanceState);
    }

    /** onActivityCreated. */
    public void d(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        t();
    }

    /** onResume. */
    public void t() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        v();
    }

    /** onDestroy. */
    public void v() {
        super.onDestroy();
    }

    @Override
    public void onAttach(Activity activity) {
        a(activity);
    }

    /** onAttach. */
    public void a(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        c();
    }

    /** onDetach. */
    public void c() {
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        e(outState);
    }

    /** onSaveInstanceState. */
    public void e(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        a(requestCode, resultCode, data);
    }

    /** onActivityResult. */
    public void a(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        a(menu, inflater);
    }

    /** onCreateOptionsMenu. */
    public void a(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return a(item);
    }

    /** onOptionsItemSelected. */
    public boolean a(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /** getActivity. */
    public f k() {
        return (f) getActivity();
    }

    /** getResources. */
    public Resources l() {
        return getResources();
    }

    /** getArguments. */
    public Bundle h() {
        return getArguments();
    }

    /** setArguments. */
    public void g(Bundle args) {
        setArguments(args);
    }

    /** setHasOptionsMenu. */
    public void c(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    /** getLoaderManager. */
    public ag r() {
        return new ag(getLoaderManager());
    }

    /** isResumed. */
    public boolean p() {
        return isResumed();
    }

    /** startActivity. */
    public void a(Intent intent) {
        startActivity(intent);
    }
}
