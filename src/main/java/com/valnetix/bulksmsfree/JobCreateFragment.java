/*
 * Host fragment for the job wizard: a ViewPager of child pages paired with three action bar tabs.
 * It holds the recipient source that the child pages read and that the confirm page hands over
 * when creating the job. It also forwards activity results to every child page.
 */
package com.valnetix.bulksmsfree;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Iterator;
import java.util.List;

import unnamed.JobCreatePagerAdapter;
import unnamed.PagerTabListener;
import unnamed.RecipientSource;
import unnamed.TabSwitchListener;

public class JobCreateFragment extends Fragment { 
	static {JobCreateFragment.class.getCanonicalName(); }

	public ActionBar actionBar;
	public ViewPager pager;

	private JobCreatePagerAdapter pagerAdapter;
	/**
	 * Null until setJobData is called; the message page checks for null before previewing.
	 */
	private RecipientSource jobData;

	public JobCreateFragment() {
		super();
	} 
	
	public final RecipientSource getJobData() { return this.jobData; } 

	public final void setJobData(RecipientSource recipientSource) { this.jobData = recipientSource; } 
	
    @Override
    public void onActivityCreated(Bundle savedInstanceState) { 
        super.onActivityCreated(savedInstanceState);
     
        // Uses the child fragment manager, so the pages are children of this fragment and reach it
        // through getParentFragment.
        this.pagerAdapter = new JobCreatePagerAdapter(this, this.getChildFragmentManager());
        
        this.pager = (ViewPager)this.getActivity().findViewById(R.id.viewPager);
        this.pager.setAdapter(this.pagerAdapter);
        // Up to three pages on each side of the current one stay alive, which the sibling lookups
        // by index in the message and confirm pages rely on.
        this.pager.setOffscreenPageLimit(3);
        
        this.actionBar = getActivity().getActionBar();
		
		// Both listeners take this fragment, whose public pager and actionBar fields are assigned
		// above.
		ActionBar.TabListener tabListener = new TabSwitchListener(this);
		OnPageChangeListener pageChangeListener = new PagerTabListener(this);
		
		pager.setOnPageChangeListener(pageChangeListener);		
		
		actionBar.addTab(this.actionBar.newTab()
				 .setText(R.string.jobcreate_tab1)
				 .setTabListener(tabListener));
		actionBar.addTab(this.actionBar.newTab()
				 .setText(R.string.jobcreate_tab2)
				 .setTabListener(tabListener));		
		actionBar.addTab(this.actionBar.newTab()
				 .setText(R.string.jobcreate_tab3)
				 .setTabListener(tabListener));
		
		// Records one screen view each time this runs, using the lazily created tracker from App.
		Tracker tracker = ((App)this.getActivity().getApplication()).getTracker();
	    tracker.setScreenName("JobCreateFragment");
	    tracker.send(new HitBuilders.ScreenViewBuilder().build());	    
    }
    
    /**
     * Every child page receives every result, so each page must ignore request codes it does not
     * own. getFragments() can return null before any child is added. Every child must extend
     * Fragment, or the cast fails.
     */
    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        List fragments = this.getChildFragmentManager().getFragments();   
        if (fragments != null) {
            Iterator fragmentIterator = fragments.iterator();
            while (fragmentIterator.hasNext()) {
                Fragment fragment = (Fragment) fragmentIterator.next();
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }                	
    }	
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {		
		super.onCreateView(inflater, container, savedInstanceState);
		
		// Inflated without a parent, so layout parameters from the container are not applied.
		return inflater.inflate(R.layout.fragment_createjob, null);
	}
	
    public void onDestroyView() {
        super.onDestroyView();
    }
    
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
